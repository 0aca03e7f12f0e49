/*
 * Asks for the verification code sent to the phone number passed in the arguments. It runs a
 * 40-second countdown, and the resend label stays disabled until the countdown ends. Resending is
 * throttled and then handled by AccountManager with ResendCodeCallback. dispatchVerificationCode
 * registers eventListener with OperationEventReporter before it posts DISPATCH_VERIFICATION_CODE
 * with the phone number and the entered code. dismiss removes that listener again.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogVerificationCodeInputBinding
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.PhoneExtra
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.login.AccountManager
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.viewmodel.VerificationCodeInputModel

/**
 * 验证码输入弹窗
 */
class VerificationCodeInputDialog : BaseCountdownDialog<DialogVerificationCodeInputBinding, VerificationCodeInputModel>(), View.OnClickListener {


    /**
     * 手机号
     */
    internal var phoneNumber: String? = ""
    /**
     * 实名认证场景
     */
    private var realNameVerifyScene = -1
    /**
     * 注册类型（1：绑定手机号，其他：登录）
     */
    internal var registerType = -1
    /**
     * 来自哪儿的页面
     */
    private var fromPageType = -1

    /**
     * 系统参数配置
     */
    internal var systemConfig = BoomRuntimeConfig.require().systemConfig

    /**
     * 最后一次被点击获取验证码的时间
     */
    private var lastClickTime = 0L
    /**
     * 是否已经上报过输入验证码事件
     */
    private var hasReportedEnterCode = false

    /**
     * Kept as a single instance so that dismiss removes the same object that
     * dispatchVerificationCode added.
     */
    private val eventListener = VerificationCodeEventListener(this)

    override fun getLayoutId(): Int = R.layout.dialog_verification_code_input

    override fun setupWindow(window: Window) {
        window.setLayout(DensityUtils.dp2px(320f), ViewGroup.LayoutParams.WRAP_CONTENT)

        // Each missing int argument falls back to -1.
        phoneNumber = arguments.getString("phoneNumber")
        realNameVerifyScene = arguments.getInt("realNameVerifyScene", -1)
        registerType = arguments.getInt("registerType", -1)
        fromPageType = arguments.getInt("fromPagetype", -1)


        with(binding) {
            tvPhoneNumberFormat.text = String.format(activity.getString(R.string.verificationCodeHadSendFormat),
                    phoneNumber)
            // This reads viewModel, so viewModel must already hold a VerificationCodeInputModel
            // when setupWindow runs. Both the view's length and the input filter cap the code at
            // codeLength characters.
            piwVerificationCode.setEditLength(this@VerificationCodeInputDialog.viewModel.codeLength.value!!)
            piwVerificationCode.filters = arrayOf(InputFilter.LengthFilter(this@VerificationCodeInputDialog.viewModel.codeLength.value!!))
        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel = VerificationCodeInputModel()
        // The 40 here matches the number shown in the resend label below until the first tick
        // arrives.
        startCountDown(40 * 1000L)

        binding.tvResendVerificationCode.text = String.format(activity.getString(R.string.resendFormat),
                40)

        binding.viewModel = viewModel
    }

    override fun setupViews() {
        binding.ivBack.setOnClickListener(this)
        binding.tvResendVerificationCode.setOnClickListener(this)

        binding.piwVerificationCode.addTextChangedListener(VerificationCodeWatcher(this))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                dismiss()
            }
            R.id.tv_resend_verification_code -> {
                val nowTime = System.currentTimeMillis()
                // The first click always passes, because lastClickTime starts at 0. A second click
                // 1500 ms later gets a toast and leaves lastClickTime unchanged, so the 2-second
                // window still counts from the accepted click.
                if (nowTime - lastClickTime < 2 * 1000) {
                    showFailToast(Utils.getApp().getString(R.string.toastPleaseAvoidRepeatClick))
                    return
                }
                lastClickTime = nowTime

                // The loading indicator is tied to this dialog's root view.
                DialogHelper.showLoading(binding.root)
                // ResendCodeCallback hides this loading whatever the result.
                AccountManager.sendVerificationCode(phoneNumber, ResendCodeCallback(this))
            }
        }
    }

    override fun onCountdownFinish() {
        super.onCountdownFinish()

        with(binding.tvResendVerificationCode) {
            isEnabled = true
            text = Utils.getApp().getString(R.string.resendVerificationCode)
        }
    }

    /**
     * The label shows whole seconds, rounded down. For example, 39500 ms shows 39.
     */
    override fun updateModelTime(millis: Long) {
        super.updateModelTime(millis)

        with(binding.tvResendVerificationCode) {
            isEnabled = false
            text = String.format(Utils.getApp().getString(R.string.resendFormat), millis / 1000)
        }
    }

    override fun getDialogTag(): String = "VerificationCodeInputDialog"

    /**
     * Reports LOGIN_ENTER_CODE at most once per dialog instance. The extra is BINDING when
     * registerType is 1 and LOGIN for any other value.
     */
    internal fun reportEnterCode() {
        if (!hasReportedEnterCode) {
            OperationEventReporter.onOperationEvent(OperationEvent.LOGIN_ENTER_CODE, OperationEventReporter.buildEventMap(BusinessCode.SUCCESS_CODE.code, null, false, (if (registerType == 1) PhoneExtra.BINDING else PhoneExtra.LOGIN).extra))
            hasReportedEnterCode = true
        }
    }

    /**
     * 发送验证码
     */
    internal fun dispatchVerificationCode() {
        DialogHelper.showLoading(binding.root)

        // The listener is added before the event is posted, so it is already registered when the
        // result is reported.
        OperationEventReporter.addListener(eventListener)

        OperationEventReporter.onOperationEvent(OperationEvent.DISPATCH_VERIFICATION_CODE, mutableMapOf<String, String>().apply {
            set("phoneNumber", phoneNumber ?: "")
            set("verificationCode", binding.piwVerificationCode.text.toString())
        })


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any loading indicator still showing when the dialog is destroyed.
        DialogHelper.hideLoading()
    }

    override fun dismiss() {
        super.dismiss()
        OperationEventReporter.removeListener(eventListener)
    }
}
