/*
 * Shows the phone-number login dialog, which offers a verification-code path and a guest path,
 * both gated on the agreement checkbox. A code request validates the number, debounces clicks and
 * sends the request with a GetCodeCallback; on success that callback opens code entry and
 * registers this dialog's LoginEventObserver. Guest login registers the same observer itself
 * before raising SELECT_GUEST_LOGIN. The observer, dismiss and the back button each unregister it.
 * The companion exposes private state to these helpers, and PhoneNumberWatcher drives the delete
 * and code buttons and the one-time page-entry report.
 */
package com.dalvatra.boom.dialog

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.PhoneLoginDialogBinding
import com.dalvatra.boom.ext.appendPrivacyPolicy
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.enums.PhoneExtra
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.BoomSkinConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.AccountManager
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.viewmodel.PhoneLoginViewModel

/**
 * This matches the literal key OneKeyLoginDialog puts in its bundle; a true value hides the
 * WeChat, QQ and other login options.
 */
const val KEY_ARGUMENTS_IS_GET_CHUANGLAN_ACCESS_TOKEN = "isGetChuanglanInfoSuccess"

/**
 * These are the keys of the bundle that buildPhoneArguments hands to the verification-code dialog.
 */
const val KEY_ARGUMENTS_PHONE = "phoneNumber"
const val KEY_ARGUMENTS_REAL_NAME_VERIFY_SCENE = "realNameVerifyScene"
const val KEY_ARGUMENTS_REGISTER_TYPE = "registerType"
const val KEY_FROM_PAGE_TYPE = "fromPagetype"

/**
 * The type Phone login dialog.
 */
class PhoneLoginDialog : BaseDialog<PhoneLoginDialogBinding, PhoneLoginViewModel>(),
    View.OnClickListener {
    /**
     * Holds the time of the last accepted code request in epoch milliseconds; starting at zero
     * lets the first click through.
     */
    private var lastClickTime: Long = 0
    private var chuanglanInfoSuccess: Boolean = false

    /**
     * Guards reportLoginEnter so LOGIN_ENTER_PHONE is sent at most once per dialog instance.
     */
    private var loginEnterReported = false

    private val eventListener = LoginEventObserver(this)

    override fun getDialogTag(): String {
        return "PhoneLoginDialog"
    }

    override fun getLayoutId(): Int = R.layout.dialog_phone_login

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_delete -> {
                binding.etPhoneNumber.text?.clear()
            }
            R.id.btn_verification_code -> {
                if (!RegexUtils.isMobileSimple(binding.etPhoneNumber.text)) {
                    showFailToast(Utils.getApp().getString(R.string.toastPleaseInputCorrectPhoneNumber))
                    return
                }
                val currentTimeMillis = System.currentTimeMillis()
                // Requests less than 2000 ms apart are refused. For example, after a click
                // accepted at 10000 ms, a click at 11500 ms is rejected and one at 12000 ms is
                // accepted. Rejected clicks do not move the stamp.
                if (currentTimeMillis - lastClickTime < 2000) {
                    showFailToast(Utils.getApp().getString(R.string.toastPleaseAvoidRepeatClick))
                    return
                }
                // The stamp is set before the policy check, so a click refused for an unticked box
                // still starts the 2000 ms window.
                lastClickTime = currentTimeMillis

                if (isPolicyChecked()) {
                    DialogHelper.showLoading(binding.root)
                    // The callback hides the loading indicator in both outcomes and registers the
                    // observer only on success.
                    AccountManager.instance.sendVerificationCode(binding.etPhoneNumber.text.toString(), GetCodeCallback(this))
                }
            }
            R.id.iv_back -> {
                DialogLauncher.instance.showOneKeyLoginDialog()
                OperationEventReporter.removeListener(eventListener)
                dismissDelay()
            }
            R.id.close -> {
                OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_PHONE_LOGIN)
                dismiss()
            }
            R.id.btn_guest_login -> {
                if (isPolicyChecked()) {
                    DialogHelper.showLoading(binding.root)
                    // The observer is registered before the event is raised, so a success or
                    // failure event reaches it; it then closes the dialog or hides the loading
                    // indicator.
                    OperationEventReporter.addListener(eventListener)
                    OperationEventReporter.onOperationEvent(OperationEvent.SELECT_GUEST_LOGIN)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogHelper.hideLoading()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = PhoneLoginViewModel()

        // Missing arguments and a missing key both give false, so WeChat login is shown by
        // default.
        chuanglanInfoSuccess = arguments?.getBoolean(KEY_ARGUMENTS_IS_GET_CHUANGLAN_ACCESS_TOKEN) ?: false
        viewModel.wechatLoginVisible.value = !chuanglanInfoSuccess

        // All three options follow wechatLoginVisible. Other login also needs privacy accepted,
        // and QQ also needs the logo flag. For example, a true argument flag hides all three,
        // while a false flag with privacy not accepted shows WeChat but hides other login.
        viewModel.otherLoginVisible.value =
            viewModel.wechatLoginVisible.value!! and BoomRuntimeConfig.require().isPrivacyAccepted
        viewModel.qqLoginVisible.value =
            viewModel.wechatLoginVisible.value!! and BoomRuntimeConfig.require().isLogoMarked

        binding.viewModel = viewModel
        binding.skinConfig = BoomSkinConfig
    }

    override fun setupViews() {
        binding.ivBack.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        binding.btnVerificationCode.setOnClickListener(this)
        binding.btnGuestLogin.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.etPhoneNumber.addTextChangedListener(PhoneNumberWatcher(this))
    }

    override fun setupWindow(window: Window) {
        window.setLayout(DensityUtils.dp2px(320f), WindowManager.LayoutParams.WRAP_CONTENT)

        resetPolicyState()
        bindAgreementText()
    }

    private fun bindAgreementText() {
        binding.tvUserAgreement.highlightColor = Color.TRANSPARENT
        SpanUtils.with(binding.tvUserAgreement)
            .append(Utils.getApp().getString(R.string.loginMeanAgree))
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor))
            .appendPrivacyPolicy()
            .create()
    }

    private fun resetPolicyState() {
        binding.cbUserAgreement.isChecked = false
        // This relies on showGuestLogin already holding a value, because !! throws if the view
        // model left it null.
        binding.btnGuestLogin.visibility = if (viewModel.showGuestLogin.value!!) View.VISIBLE else View.GONE
    }

    private fun isPolicyChecked(): Boolean {
        if (!binding.cbUserAgreement.isChecked) {
            showFailToast(Utils.getApp().getString(R.string.toastPleaseChoosePolicy))
        }
        return binding.cbUserAgreement.isChecked
    }

    private fun reportLoginEnter() {
        // This is called on every text change, so the early return keeps the report to one per
        // dialog.
        if (loginEnterReported) {
            return
        }
        OperationEventReporter.onOperationEvent(
            OperationEvent.LOGIN_ENTER_PHONE,
            OperationEventReporter.buildEventMap(BusinessCode.SUCCESS_CODE.code, null, false, PhoneExtra.LOGIN.extra)
        )
        loginEnterReported = true
    }

    override fun dismiss() {
        super.dismiss()
        OperationEventReporter.removeListener(eventListener)
    }

    companion object {
        /**
         * Reads the phone number from the owner's field at call time; the three integer arguments
         * are always 0.
         */
        fun buildPhoneArguments(owner: PhoneLoginDialog): Bundle {
            val arguments = Bundle()
            arguments.putString(KEY_ARGUMENTS_PHONE, owner.binding.etPhoneNumber.text.toString())
            arguments.putInt(KEY_ARGUMENTS_REAL_NAME_VERIFY_SCENE, 0)
            arguments.putInt(KEY_ARGUMENTS_REGISTER_TYPE, 0)
            arguments.putInt(KEY_FROM_PAGE_TYPE, 0)
            return arguments
        }

        /**
         * Lets GetCodeCallback register the same observer instance that dismiss and the back
         * button later remove.
         */
        fun getEventListener(owner: PhoneLoginDialog) = owner.eventListener

        fun reportEnterPage(owner: PhoneLoginDialog) {
            owner.reportLoginEnter()
        }
    }
}
