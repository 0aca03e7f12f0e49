/*
 * Hosts the phone-number binding dialog. The user types a number, and the code button checks its
 * format, rejects repeat taps and asks AccountManager to send a code; VerificationCodeCallback
 * handles the reply. On success that callback opens the code-input dialog with buildArgsBundle()
 * and registers eventListener, which later closes this dialog on bind success or close.
 * PhoneNumberTextWatcher drives the delete button, the code button's enabled state and the
 * one-time enter-phone event, which onDestroy also sends if nothing was typed. initData must run
 * before setupWindow, because setupWindow picks its description text from realNameVerifyScene.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogBindingPhoneNumberBinding
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.PhoneExtra
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.login.AccountManager
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.viewmodel.PhoneNumberBindingViewModel

/**
 * 绑定手机号的对话框
 */
class PhoneNumberBindingDialog : BaseDialog<DialogBindingPhoneNumberBinding, PhoneNumberBindingViewModel>(),
        View.OnClickListener {

    companion object {
        /**
         * Argument key; when true, submitEnabled starts false, which also makes loading and
         * codeSent false in initData.
         */
        const val ARG_CAN_BACK = "can_back"
    }

    /** 上次点击获取验证码的时间，用于防止重复点击 */
    private var lastClickTime = 0L

    /** 标记是否已经记录过 #LOGIN_ENTER_PHONE */
    private var enterEventSent = false

    /**
     * Set from arguments in initData; -1 only before that. Scenes 1, 2 and 0 pick description
     * texts, and 0 also takes part in the real-name check.
     */
    private var realNameVerifyScene = -1

    /** 绑定成功或关闭绑定时关闭当前对话框的事件监听器 */
    internal val eventListener = PhoneBindingEventListener(this)

    /** 传递给验证码输入对话框的参数 */
    internal fun buildArgsBundle(): Bundle {
        // The phone number is read from the input field when this is called, not when the code
        // button was tapped.
        return Bundle().apply {
            putString("phoneNumber", binding.etPhoneNumber.text.toString())
            putInt("realNameVerifyScene", realNameVerifyScene)
            putInt("registerType", 1)
            putInt("fromPagetype", 1)
        }
    }

    /** 仅记录一次 #LOGIN_ENTER_PHONE */
    internal fun trackEnterPhoneOnce() {
        // The flag is set after the report, so later calls from the text watcher or onDestroy send
        // nothing.
        if (!enterEventSent) {
            OperationEventReporter.onOperationEvent(
                    OperationEvent.LOGIN_ENTER_PHONE,
                    OperationEventReporter.buildEventMap(
                            BusinessCode.SUCCESS_CODE.code, null, false, PhoneExtra.BINDING.extra)
            )
            enterEventSent = true
        }
    }

    override fun setupViews() {
        binding.closeIcon.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        binding.btnVerificationCode.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.etPhoneNumber.addTextChangedListener(PhoneNumberTextWatcher(this))
    }

    override fun getLayoutId(): Int = R.layout.dialog_binding_phone_number

    override fun initData(bundle: Bundle?) {
        // getInt yields 0 when the key is absent, which counts as the login scene in the real-name
        // check below.
        realNameVerifyScene = arguments.getInt("realNameVerifyScene")
        viewModel = PhoneNumberBindingViewModel()
        /* 允许返回时为false */
        viewModel.submitEnabled.setValue(!arguments.getBoolean(ARG_CAN_BACK, false))
        // True only when submitting is enabled and the runtime config marks the logo; e.g.
        // ARG_CAN_BACK false with isLogoMarked true gives true.
        viewModel.loading.setValue(viewModel.submitEnabled.getValue()!!.and(BoomRuntimeConfig.require().isLogoMarked))
        /* 登录场景且登录实名制开启时 isRealNameVerify 为true */
        val isRealNameVerify = (realNameVerifyScene == 0) &&
            BoomRuntimeConfig.require().systemConfig.loginRealNameVerify == 2
        // With scene 0 and loginRealNameVerify 2, codeSent stays false even when submitting is
        // enabled.
        viewModel.codeSent.value = viewModel.submitEnabled.value!!.and(isRealNameVerify.not())
        binding.viewModel = viewModel
    }

    override fun getDialogTag(): String = "PhoneNumberBindingDialog"

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close, R.id.iv_back -> {
                // Only the close icon reports CLOSE_BIND_PHONE; the back icon just dismisses, and
                // both unregister eventListener through dismiss().
                if (v?.id == R.id.iv_close) {
                    OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_BIND_PHONE)
                }
                dismiss()
            }
            R.id.btn_delete -> {
                binding.etPhoneNumber.text?.clear()
            }
            R.id.btn_verification_code -> {
                /* 对当前手机号进行格式校验 */
                if (!RegexUtils.isMobileSimple(binding.etPhoneNumber.text)) {
                    showFailToast(Utils.getApp().getString(R.string.toastPleaseInputCorrectPhoneNumber))
                    return
                }
                val currentClickTime = System.currentTimeMillis()
                // A tap less than 2000 ms after the last accepted one is rejected; e.g. a tap 1500
                // ms later shows a toast and keeps the old time.
                if (currentClickTime - lastClickTime < 2000) {
                    showFailToast(Utils.getApp().getString(R.string.toastPleaseAvoidRepeatClick))
                    return
                }
                lastClickTime = currentClickTime
                // Hidden again by VerificationCodeCallback when the result arrives, or by
                // onDestroy.
                DialogHelper.showLoading(binding.root)
                AccountManager.instance.sendVerificationCode(
                        binding.etPhoneNumber.text.toString(),
                        VerificationCodeCallback(this))
            }
        }
    }

    override fun onDestroy() {
        // Also sent here so the event is recorded even when the user never typed into the field.
        trackEnterPhoneOnce()
        super.onDestroy()
        DialogHelper.hideLoading()
    }

    override fun dismiss() {
        super.dismiss()
        /* 对话框关闭时注销监听器 */
        OperationEventReporter.removeListener(eventListener)
    }

    override fun setupWindow(window: Window) {
        window.setLayout(DensityUtils.dp2px(320f), WRAP_CONTENT)
        /* 根据来源场景确定应该显示哪个提示文案 */
        when (realNameVerifyScene) {
            1 -> {
                binding.tvBindingPhoneNumberDescription.text = activity.getString(R.string.bindingPhoneNumberPayDescription)
            }
            2 -> {
                binding.tvBindingPhoneNumberDescription.text = activity.getString(R.string.bindingPhoneNumberLoginDescription)
            }
            0 -> {
                binding.tvBindingPhoneNumberDescription.text = activity.getString(R.string.bindingPhoneNumberLoginDescription)
            }
        }
        // Posting defers ShowKeyboardTask to a later pass of the main thread's message queue
        // rather than running it during window setup.
        binding.etPhoneNumber.post(ShowKeyboardTask(this))
    }

}
