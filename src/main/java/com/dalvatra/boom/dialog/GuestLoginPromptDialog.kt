/*
 * Shows a fixed-width prompt asking a guest user to bind a phone number, with a confirm and a
 * cancel button. Both buttons share one click handler, which records an operation event before
 * closing the dialog.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogGuestLoginPromptBinding
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.viewmodel.BaseDialogViewModel

/**
 * 游客登录提示弹窗，引导绑定手机号
 */
class GuestLoginPromptDialog : BaseDialog<DialogGuestLoginPromptBinding, BaseDialogViewModel>(), View.OnClickListener {

    /**
     * 实名认证场景
     */
    private var realNameVerifyScene = -1

    override fun getLayoutId(): Int = R.layout.dialog_guest_login_prompt

    override fun setupWindow(window: Window) {
        window.setLayout(DensityUtils.dp2px(320f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The scene defaults to -1 when the dialog was created without arguments.
        realNameVerifyScene = arguments?.getInt("realNameVerifyScene") ?: -1
    }

    override fun setupViews() {
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
    }

    /**
     * Binding reports ROUTE_TO_BIND_PHONE_PAGE and closes with a delay. Cancel reports
     * CLOSE_BIND_PHONE and closes at once.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_binding_phone_number -> {
                OperationEventReporter.onOperationEvent(OperationEvent.ROUTE_TO_BIND_PHONE_PAGE)

                dismissDelay()
            }
            R.id.btn_cancel -> {
                OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_BIND_PHONE)
                dismiss()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        // The view model is created here and handed to the data binding layout.
        viewModel = BaseDialogViewModel()
        binding.viewModel = viewModel
    }

    override fun getDialogTag(): String = "GuestLoginPromptDialog"
}
