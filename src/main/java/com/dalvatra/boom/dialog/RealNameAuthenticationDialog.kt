/*
 * Shows a real-name form whose button is enabled only while both filled flags are true. A tap
 * registers RealNameEventListener and then sends the trimmed ID number and name as
 * START_REAL_NAME. The close icon reports CLOSE_REAL_NAME and dismisses, and every dismiss
 * unregisters that listener. The verify scene from the arguments decides whether the close icon
 * shows.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogRealNameAuthenticationBinding
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel

class RealNameAuthenticationDialog : BaseDialog<DialogRealNameAuthenticationBinding, RealNameAuthenticationViewModel>(), View.OnClickListener {
    /**
     * Nothing in this class sets these flags; after changing them, updateAuthenticationButtonState
     * must run for the button to follow.
     */
    internal var realNameFilled:Boolean = false
    internal var idNumberFilled:Boolean = false
    /**
     * 0:登录
     */
    private var verifyScene:Int = -1
    /**
     * A single instance is kept so that dismiss removes exactly the object that was registered.
     */
    private val operationListener = RealNameEventListener(this)

    // The authentication button is enabled only once both inputs are filled
    internal fun updateAuthenticationButtonState() {
        binding.btnAuthentication.isEnabled = idNumberFilled && realNameFilled
    }

    override fun setupViews() {
    }

    override fun getLayoutId(): Int = R.layout.dialog_real_name_authentication

    override fun getDialogTag(): String = "RealNameAuthenticationDialog"

    override fun setupWindow(window: Window) {
        window.setLayout(DensityUtils.dpToPx(320f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // This throws when the dialog has no arguments; a missing key gives 0, the login scene.
        verifyScene = arguments!!.getInt("realNameVerifyScene")
        val systemConfig = BoomRuntimeConfig.require().systemConfig
        binding.ivClose.setOnClickListener(this)
        binding.btnAuthentication.setOnClickListener(this)
        when(verifyScene){
            0 -> {
                // In scene 0 the icon hides only when loginRealNameVerify is 2. Scenes 1 and 2
                // always show it, and any other value keeps the layout's default.
                binding.ivClose.visibility = when(systemConfig.loginRealNameVerify){
                    2 -> View.GONE
                    else -> View.VISIBLE
                }
            }
            1,2 ->{
                binding.ivClose.visibility = View.VISIBLE
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = RealNameAuthenticationViewModel()
        binding.viewModel = viewModel
        binding.etRealName.addTextChangedListener(NameInputWatcher(this))
        binding.etIdNumber.addTextChangedListener(IdCardInputWatcher(this))
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_close ->{
                OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_REAL_NAME)
                dismiss()
            }
            R.id.btn_authentication ->{
                val idCard = binding.etIdNumber.text.toString().trim()
                val name = binding.etRealName.text.toString().trim()
                // The check uses the trimmed text, so whitespace-only input shows a toast and
                // sends no event.
                if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
                    showFailToast(activity!!.getString(R.string.toastPleaseInputRealNameAndIdNumber))
                    return
                }
                // The listener is registered before sending, so a result reported during the send
                // still reaches it.
                OperationEventReporter.addListener(operationListener)
                val hashMap = linkedMapOf<String, String>()
                hashMap["idCardNumber"] = idCard
                hashMap["realName"] = name
                OperationEventReporter.onOperationEvent(OperationEvent.START_REAL_NAME,hashMap)
            }
        }
    }

    /**
     * Unregistering on each dismiss stops a closed dialog from reacting to later real-name
     * results.
     */
    override fun dismiss() {
        super.dismiss()
        OperationEventReporter.removeListener(operationListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also closes any dialog held by DialogHelper.
        DialogHelper.dismiss()
    }
}
