/*
 * Shows a full-screen popup that greets the user while their profile loads, then switches to a
 * success state and closes on its own. initViews sets the layout, wires the change-account button
 * and asks AccountApi for user info through UserInfoLoginListener, which fills nickName and
 * registerType and shows the loading text. beforeShow queues MSG_SWITCH_TO_SUCCESS on the handler,
 * and handleMessage then shows success and queues MSG_CLOSE_POPUP one second later. dismiss
 * removes both queued messages, so a popup closed early by the button or an outside touch is not
 * switched or closed a second time.
 */
package com.dalvatra.boom.popupwindow

import android.content.Context
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.PopupWindowAutoLoginBinding
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.net.auth.AccountApi

/**
 * 自动登录时间控制器
 *
 */
class AutoLoginPopupWindow(context: Context) : BasePopupWindow<PopupWindowAutoLoginBinding>(context) {

    /**
     * Use this constructor when showing the popup: showSuccessState reads the lateinit context,
     * which only this constructor assigns. With isAutoLogin false, the success switch comes after
     * 100 ms and LockChangeAccountTask is not posted.
     */
    constructor(context: Context, code: Int, message: String, isAutoLogin: Boolean) : this(context) {
        this.context = context
        this.code = code
        this.message = message
        this.isAutoLogin = isAutoLogin
    }

    internal var registerType = 0

    private var loginSwitchTime = 3

    internal var nickName = ""

    private lateinit var context: Context

    private var code = -1
    private var message = ""
    private var isAutoLogin = true

    private fun onChangeAccountClicked() {
        OperationEventReporter.onOperationEvent(OperationEvent.AUTO_LOGIN_CLICK_CHANGE_ACCOUNT,
                OperationEventReporter.buildEventMap(0, null))
        handler.removeMessages(MSG_SWITCH_TO_SUCCESS)
        dismiss()
    }

    private fun loadUserInfo() {
        AccountApi.getUserInfo(UserInfoLoginListener(this))
    }

    override fun initViews() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        binding.btnChange.setOnClickListener(this)
        loadUserInfo()
    }

    override fun beforeShow() {
        super.beforeShow()
        // Read here, not in initViews: that runs in the base constructor, before this class's own
        // initializer resets loginSwitchTime to 3. The value is in seconds, for both delays below.
        loginSwitchTime = BoomRuntimeConfig.require().systemConfig.loginSwitchTime
        // With the default of 3, the switch comes at 3000 ms when auto-login is on, and after only
        // 100 ms when it is off.
        handler.delaySend(MSG_SWITCH_TO_SUCCESS, if (isAutoLogin) loginSwitchTime * 1000L else 100L)
        if (isAutoLogin) {
            // Runs half a second before the success switch: with 3 seconds, that is at 2500 ms.
            handler.postDelayed(LockChangeAccountTask(this), 1000L * loginSwitchTime - 500)
        }
    }

    override fun handleMessage(message: Message?) {
        when (message?.what) {
            MSG_SWITCH_TO_SUCCESS -> {
                showSuccessState(true)
                // Keeps the success state on screen for one second before the popup closes.
                handler.delaySend(MSG_CLOSE_POPUP, 1000)
            }
            MSG_CLOSE_POPUP -> {
                OperationEventReporter.onOperationEvent(OperationEvent.SHOW_USER_INFO_COMPLETE_AFTER_LOGIN)
                this.dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_change -> {
                onChangeAccountClicked()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.popup_window_auto_login
    }

    /**
     * Clears queued messages first, so a popup already closed gets no success redraw and no second
     * completion event.
     */
    override fun dismiss() {
        handler.removeMessages(MSG_CLOSE_POPUP)
        handler.removeMessages(MSG_SWITCH_TO_SUCCESS)
        super.dismiss()
    }

    /**
     * true hides the change button and the progress bar and shows the check icon with the welcome
     * text; false shows the loading text. Both texts are formatted with nickName, which stays
     * empty until the user info arrives.
     */
    internal fun showSuccessState(success: Boolean) {
        binding.btnChange.visibility = if (success) View.GONE else View.VISIBLE
        binding.pbRefresh.visibility = if (success) View.INVISIBLE else View.VISIBLE
        binding.ivSuccess.visibility = if (success) View.VISIBLE else View.GONE

        val loadingStr = context.getString(R.string.userLoading)
        val loadingDesc = String.format(loadingStr, nickName)
        val loadedStr = context.getString(R.string.userWelcomeBack)
        val loadedDesc = String.format(loadedStr, nickName)

        binding.tvAutoLoginContent.text = if (success) loadedDesc else loadingDesc
    }

    companion object {
        /**
         * The what codes of the handler messages; handleMessage ignores any other code.
         */
        const val MSG_SWITCH_TO_SUCCESS = 1
        const val MSG_CLOSE_POPUP = 2
    }
}
