/*
 * Opens the app's dialogs by type name. Every show method funnels a type string and an argument
 * Bundle into showDialog, which asks a new DialogFactory for the dialog, attaches the arguments
 * and shows it on the top activity's fragment manager. Methods that take no caller arguments pass
 * an empty Bundle, while the privacy and give-up helpers build theirs through the dialog class's
 * createArgument.
 */
package com.dalvatra.boom.library

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.dalvatra.boom.R
import com.dalvatra.boom.dialog.CommonPromptDialog
import com.dalvatra.boom.dialog.PrivacyPolicyDialog
import com.dalvatra.boom.factory.DialogFactory
import com.dalvatra.boom.model.PrivacyPolicyRes

object DialogLauncher {
    /**
     * instance and getInstance both return the object itself, giving Java callers a field form and
     * a method form of the same singleton.
     */
    @JvmField
    val instance = this

    fun getInstance() = this

    fun showCashierDialog(bundle: Bundle) {
        showDialog("CashierDialog", bundle)
    }

    fun showNetworkErrorDialog() {
        showDialog("NetworkErrorDialog", Bundle())
    }

    fun showOneKeyLoginDialog() {
        showDialog("OneKeyLoginDialog", Bundle())
    }

    fun showPhoneLoginDialog() {
        showDialog("PhoneLoginDialog", Bundle())
    }

    fun showPhoneLoginDialogWithArgs(bundle: Bundle) {
        showDialog("PhoneLoginDialog", bundle)
    }

    fun showPhoneNumberBindingDialog(bundle: Bundle) {
        showDialog("PhoneNumberBindingDialog", bundle)
    }

    fun showRealNameAuthenticationDialog(bundle: Bundle) {
        showDialog("RealNameAuthenticationDialog", bundle)
    }

    fun showVerificationCodeInputDialog(bundle: Bundle) {
        showDialog("VerificationCodeInputDialog", bundle)
    }

    fun showWebExternalLink(bundle: Bundle) {
        showDialog("WebExternalLink", bundle)
    }

    /**
     * Only the privacyPolicy field of the response reaches the dialog's arguments.
     */
    fun showPrivacyPolicyDialog(privacyPolicyRes: PrivacyPolicyRes) {
        showDialog(
            "PrivacyPolicyDialog",
            PrivacyPolicyDialog.createArgument(privacyPolicyRes.privacyPolicy)
        )
    }

    fun showCommonPromptDialog(bundle: Bundle) {
        showDialog("CommonPromptDialog", bundle)
    }

    fun showGuestLoginPromptDialog(bundle: Bundle) {
        showDialog("GuestLoginPromptDialog", bundle)
    }

    fun showOneKeyBindingDialog(bundle: Bundle) {
        showDialog("OneKeyBindingDialog", bundle)
    }

    /**
     * 充值帮助
     */
    fun showRechargeHelpDialog() {
        showDialog("RechargeHelpDialog", Bundle())
    }

    /**
     * 确认放弃游戏
     */
    fun showGiveUpTheGameDialog() {
        // Reuses the common prompt dialog, passing prompt title, give-up message and
        // cancel/confirm labels as string resources.
        showCommonPromptDialog(
            CommonPromptDialog.createArgument(
                5,
                R.string.prompt,
                R.string.giveUpTheGame,
                1,
                R.string.cancel,
                R.string.confirm
            )
        )
    }

    /**
     * Returns true once the dialog is shown and false when the factory returns null for the type;
     * a null bundle leaves the dialog's arguments untouched. The return inside apply exits
     * showDialog itself.
     */
    fun showDialog(dialogType: String, bundle: Bundle?): Boolean {
        val baseDialog = DialogFactory().createDialog(dialogType)
        bundle?.run {
            baseDialog?.arguments = this
        }
        baseDialog?.apply {
            showDialog(ActivityUtils.getTopActivity().fragmentManager)
            return true
        }
        return false
    }
}
