/*
 * Offers phone binding through OneKeyLoginManager's one-key flow, or a switch to the manual phone
 * number binding dialog. setupWindow reads realNameVerifyScene, builds the agreement text from
 * cached phone info and then requests fresh phone info through PhoneInfoCallback. Both action
 * buttons register eventListener with OperationEventReporter; the one-key button also shows a
 * loading indicator and starts loginAuth. dismiss unregisters the listener and onDestroy clears
 * the loading indicator.
 */
package com.dalvatra.boom.dialog

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogOneKeyBindingBinding
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.boom.viewmodel.OneKeyBindingViewModel

class OneKeyBindingDialog : BaseDialog<DialogOneKeyBindingBinding, OneKeyBindingViewModel>(), View.OnClickListener
{

    // Stays -1 until setupWindow reads the argument. A Bundle without the key yields 0.
    internal var realNameVerifyScene: Int = -1


    // Read once, when the dialog instance is constructed.
    private var systemConfig = BoomRuntimeConfig.require().systemConfig

    override fun initData(bundle: Bundle?)
    {
        viewModel = OneKeyBindingViewModel()
        // The initial loading state comes from the runtime config's isLogoMarked flag.
        viewModel.loading.value = BoomRuntimeConfig.require().isLogoMarked
        binding.viewModel = viewModel
    }

    override fun dismiss()
    {
        super.dismiss()

        // Unregistering here stops the reporter from delivering events to a dismissed dialog. It
        // covers listeners added by either action button.
        OperationEventReporter.removeListener(eventListener)
    }

    private fun registerEventListener()
    {
        OperationEventReporter.addListener(eventListener)
    }

    override fun setupViews()
    {
        binding.ivClose.setOnClickListener(this)
        binding.tvOtherLoginType.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.dialog_one_key_binding

    private fun fetchPhoneInfo()
    {
        OneKeyLoginManager.getInstance().getPhoneInfo(PhoneInfoCallback(this))

        // Scene 0 combined with loginRealNameVerify 2 hides the close button, which leaves binding
        // as the only way forward from this dialog.
        if (realNameVerifyScene == 0 && systemConfig.loginRealNameVerify == 2)
        {
            binding.ivClose.visibility = View.GONE
        }
    }

    override fun onClick(view: View?)
    {
        when (view?.id)
        {
            R.id.iv_close ->
            {
                OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_BIND_PHONE)
                dismiss()
            }
            R.id.tv_other_login_type ->
            {
                val bundle = Bundle()
                bundle.putInt("realNameVerifyScene", realNameVerifyScene)
                bundle.putBoolean("can_back", true)
                DialogLauncher.showPhoneNumberBindingDialog(bundle)

                // Registering after the other dialog is launched lets this dialog react to that
                // dialog's binding events.
                registerEventListener()
            }
            R.id.btn_one_key_binding                   ->
            {
                registerEventListener()
                // The loading indicator shown here is removed in onDestroy through
                // DialogHelper.dismissLoading.
                DialogHelper.showLoading(binding.root)
                OneKeyLoginManager.getInstance().loginAuth(BindingAuthCallback)
            }
        }
    }

    // This is initialized during construction, before any click or dismiss can use it.
    private val eventListener = BindPhoneEventListener(this)

    override fun onDestroy()
    {
        super.onDestroy()

        DialogHelper.dismissLoading()
    }

    internal fun setupUserAgreement()
    {
        // The cached info may be absent. The protocol name then falls back to "" and the span
        // receives null.
        val phoneInfo = SharedUtils.getObject("ShanYanPhoneInfoRes") as ShanYanPhoneInfoRes?

        val protocolLinkSpan = ProtocolLinkSpan(phoneInfo)

        // A transparent highlight keeps the tapped agreement link from flashing a background
        // color.
        binding.tvUserAgreement.highlightColor = Color.TRANSPARENT
        SpanUtils.with(binding.tvUserAgreement)
            .append(Utils.getApp().getString(R.string.bindMeanAgree))
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor))
            .append(phoneInfo?.getFormattedProtocolName() ?: "")
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2))
            .setClickSpan(protocolLinkSpan)
            .setBold()
            .create()
    }

    override fun setupWindow(window: Window)
    {
        val width = DensityUtils.dp2px(320F)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)


        // arguments!! throws without a Bundle. A missing key reads as 0, which is the scene that
        // can hide the close button.
        realNameVerifyScene = arguments!!.getInt("realNameVerifyScene")

        // The agreement text is built from cached data before fetchPhoneInfo starts the new
        // request.
        initLayout()
        setupUserAgreement()
        fetchPhoneInfo()
    }

    private fun initLayout()
    {

    }

    override fun getDialogTag(): String = "OneKeyBindingDialog"
}
