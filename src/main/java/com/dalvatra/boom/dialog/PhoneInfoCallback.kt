/*
 * Turns the SDK's phone-info answer into dialog changes. Every answer is first reported with its
 * success flag. On failure the code swaps to a manual phone dialog; on success it caches the
 * parsed info in SharedUtils and fills in the open dialog. The dialogs' binding and view model are
 * read and written directly, so those members must stay reachable from here.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.enums.PhoneExtra
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.OneKeyLoginHelper
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.utils.SharedUtils

/**
 * Answers the one-key SDK's phone info request of [OneKeyLoginDialog] or [OneKeyBindingDialog].
 * Code 1022 caches the info, shows the masked number, enables the one-key button and rebuilds the
 * agreement text. Any other code closes the dialog and opens the phone number dialog instead.
 */
class PhoneInfoCallback(private val dialog: BaseDialog<*, *>) : GetPhoneInfoListener {
    override fun getPhoneInfoStatus(code: Int, result: String) {
        // Every dialog that is not a OneKeyLoginDialog is tagged BINDING, including one that
        // neither success branch below handles.
        val phoneExtra = if (dialog is OneKeyLoginDialog) PhoneExtra.LOGIN else PhoneExtra.BINDING
        OneKeyLoginHelper.reportPhoneInfo(phoneExtra, code == BoomConstants.ErrorCodes.SHANYAN_SUCCESS)
        if (code != BoomConstants.ErrorCodes.SHANYAN_SUCCESS) {
            // The flag is written false on every failure, so an earlier true is not left behind.
            SharedUtils.putBoolean("isGetPhoneInfoSuccess", false)
            val bundle = Bundle()
            // A binding dialog passes its realNameVerifyScene on and closes at once. The login
            // path instead sets isGetChuanglanInfoSuccess false and uses dismissDelay.
            if (dialog is OneKeyBindingDialog) {
                bundle.putInt("realNameVerifyScene", dialog.realNameVerifyScene)
                DialogLauncher.showPhoneNumberBindingDialog(bundle)
                dialog.dismiss()
            } else {
                bundle.putBoolean("isGetChuanglanInfoSuccess", false)
                DialogLauncher.showPhoneLoginDialogWithArgs(bundle)
                dialog.dismissDelay()
            }
            return
        }
        val res = GsonUtils.fromJson(result, ShanYanPhoneInfoRes::class.java)
        // The parsed object is stored before the flag turns true.
        SharedUtils.putObject("ShanYanPhoneInfoRes", res)
        SharedUtils.putBoolean("isGetPhoneInfoSuccess", true)
        if (dialog is OneKeyLoginDialog) {
            dialog.binding.phoneNumberText.text = res.number
            dialog.viewModel.loginEnabled.value = true
            dialog.bindAgreementText()
        } else if (dialog is OneKeyBindingDialog) {
            dialog.binding.phoneNumberText.text = res.number
            dialog.viewModel.buttonEnabled.value = true
            dialog.setupUserAgreement()
        }
    }
}
