/*
 * Shows the one-key login dialog, which is backed by the OneKeyLoginManager SDK. Window setup
 * unticks the agreement box, builds the agreement text from the cached ShanYanPhoneInfoRes and
 * asks the SDK for phone info. Once the box is ticked, the login button shows a loading indicator
 * and starts SDK authorisation. A token passed to reportToken registers the event listener and is
 * published as a SELECT_ONE_KEY_LOGIN event; dismiss removes that listener.
 */
package com.dalvatra.boom.dialog

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogOneKeyLoginBinding
import com.dalvatra.boom.ext.appendPrivacyPolicy
import com.dalvatra.boom.ext.setVisible
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.boom.viewmodel.OneKeyLoginViewModel
import java.util.LinkedHashMap

/**
 * The type One Key Login dialog.
 */
class OneKeyLoginDialog : BaseDialog<DialogOneKeyLoginBinding, OneKeyLoginViewModel>(),
    View.OnClickListener {
    /**
     * There is one listener per dialog, so the instance that submitLoginToken adds is the same one
     * that dismiss removes.
     */
    private val eventListener = OneKeyLoginEventListener(this)

    override fun getDialogTag(): String {
        return "OneKeyLoginDialog"
    }

    override fun getLayoutId(): Int = R.layout.dialog_one_key_login

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_PHONE_LOGIN)
                dismiss()
            }
            R.id.tv_other_login_type -> {
                val bundle = Bundle()
                // Passing true makes PhoneLoginDialog hide its WeChat, QQ and other login options,
                // since each of them needs this flag to be false.
                bundle.putBoolean("isGetChuanglanInfoSuccess", true)
                DialogLauncher.instance
                    .showPhoneLoginDialogWithArgs(bundle)
                dismissDelay()
            }
            R.id.btn_one_key_login -> {
                if (isPolicyChecked()) {
                    // The loading indicator is attached to the dialog window's decor view;
                    // onDestroy hides it if it is still showing.
                    DialogHelper.showLoading(dialog.window!!.decorView)
                    OneKeyLoginManager.getInstance().loginAuth(LoginAuthCallback(this))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogHelper.hideLoading()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = OneKeyLoginViewModel()
        viewModel.loading.value = BoomRuntimeConfig.require().isLogoMarked
        binding.viewModel = viewModel
    }

    override fun setupViews() {
        binding.ivClose.setOnClickListener(this)
        binding.tvOtherLoginType.setOnClickListener(this)
        binding.btnOneKeyLogin.setOnClickListener(this)
    }

    override fun setupWindow(window: Window) {
        window.setLayout(DensityUtils.dp2px(320f), WindowManager.LayoutParams.WRAP_CONTENT)

        resetPolicyState()
        bindAgreementText()
        requestPhoneInfo()
    }

    private fun requestPhoneInfo() {
        OneKeyLoginManager.getInstance().getPhoneInfo(PhoneInfoCallback(this))
    }

    internal fun bindAgreementText() {
        // The cached result may be absent. Then the telecom name is null and the protocol-name
        // segment is empty, so only the agreement prefix, the joining text and the privacy policy
        // remain.
        val phoneInfoRes = SharedUtils.getObject("ShanYanPhoneInfoRes") as ShanYanPhoneInfoRes?
        viewModel.errorMessage.value = phoneInfoRes?.getTelecomName()
        val policyLinkSpan = PolicyLinkSpan(phoneInfoRes)
        binding.tvUserAgreement.highlightColor = Color.TRANSPARENT
        SpanUtils.with(binding.tvUserAgreement)
            .append(Utils.getApp().getString(R.string.loginMeanAgree))
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor))
            .append(phoneInfoRes?.getFormattedProtocolName() ?: "")
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2))
            .setClickSpan(policyLinkSpan)
            .setBold()
            .append(Utils.getApp().getString(R.string.don))
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor))
            .appendPrivacyPolicy()
            .create()
    }

    private fun resetPolicyState() {
        // The box starts unticked on each window setup, so the user must tick it again before
        // logging in.
        binding.cbUserAgreement.isChecked = false
        // The close icon is visible only when the runtime config records privacy as accepted.
        binding.ivClose.setVisible(BoomRuntimeConfig.require().isPrivacyAccepted)
    }

    private fun isPolicyChecked(): Boolean {
        // This shows a toast when the box is unticked but still returns the box's state, so
        // callers only need to test the result.
        if (!binding.cbUserAgreement.isChecked) {
            showFailToast(Utils.getApp().getString(R.string.toastPleaseChoosePolicy))
        }
        return binding.cbUserAgreement.isChecked
    }

    override fun dismiss() {
        super.dismiss()
        // The listener is removed after the base dismissal, so none added by submitLoginToken
        // stays registered once the dialog is dismissed.
        OperationEventReporter.removeListener(eventListener)
    }

    private fun submitLoginToken(token: String?) {
        OperationEventReporter.addListener(eventListener)
        val data = LinkedHashMap<String, String?>()
        // The token is stored under the key "token"; a null token is still put in the map.
        data["token"] = token
        OperationEventReporter.onOperationEvent(OperationEvent.SELECT_ONE_KEY_LOGIN, data)
    }

    companion object {
        /**
         * This exposes the private submitLoginToken to other classes. The listener is registered
         * before the event is sent, so any event raised while it is handled already reaches the
         * listener.
         */
        fun reportToken(oneKeyLoginDialog: OneKeyLoginDialog, token: String?) {
            oneKeyLoginDialog.submitLoginToken(token)
        }
    }
}
