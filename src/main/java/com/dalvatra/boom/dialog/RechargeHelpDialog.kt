/*
 * Shows a bottom-anchored help sheet with the version name and the customer service phone and
 * email from the runtime system config. Tapping the phone opens the dialer, and tapping the email
 * offers a chooser for a mailto address, each only when the shown text is non-empty; back
 * dismisses.
 */
package com.dalvatra.boom.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogRechargeHelpBinding
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.viewmodel.RechargeHelpViewModel

public class RechargeHelpDialog : BaseDialog<DialogRechargeHelpBinding, RechargeHelpViewModel>(), View.OnClickListener {

    override fun setupViews() {
        binding.ivBack.setOnClickListener(this)
        binding.tvCustomerServiceTelephone.setOnClickListener(this)
        binding.tvCustomerServiceEmail.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.dialog_recharge_help

    override fun getDialogTag(): String = "RechargeHelpDialog"

    override fun setupWindow(window: Window) {
        // The sheet is full width; it is full height in landscape and otherwise 500dp tall.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                if (ScreenUtils.isLandscape()) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dpToPx(500f))
        window.setGravity(Gravity.BOTTOM)
        // getString formats the versionName resource with the literal passed as its format
        // argument.
        val versionName = Utils.getApp().getString(R.string.versionName, "2.3.0.9")

        binding.tvVersionName.text = String.format(versionName)
        val systemConfig = BoomRuntimeConfig.require().systemConfig
        // The click handlers below read these same text views, so whatever config text is shown
        // here is what gets dialed or mailed.
        binding.tvCustomerServiceTelephone.text = systemConfig.serviceTel
        binding.tvCustomerServiceEmail.text = systemConfig.serviceMail
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = RechargeHelpViewModel()
        binding.viewModel = viewModel
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> dismiss()
            R.id.tv_customer_service_telephone -> {
                // Empty text skips the intent, so an empty tel: URI is never dialed.
                if (!TextUtils.isEmpty(binding.tvCustomerServiceTelephone.text.toString())) {
                    val data = Uri.parse("tel:" + binding.tvCustomerServiceTelephone.text.toString())
                    startActivity(Intent(Intent.ACTION_DIAL, data))
                }
            }
            R.id.tv_customer_service_email -> {
                if (!TextUtils.isEmpty(binding.tvCustomerServiceEmail.text.toString())) {
                    val data = Uri.parse("mailto:" + binding.tvCustomerServiceEmail.text.toString())
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
                    // addresses.
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, data), "请选择邮件类应用"))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also closes any dialog held by DialogHelper.
        DialogHelper.dismiss()
    }
}
