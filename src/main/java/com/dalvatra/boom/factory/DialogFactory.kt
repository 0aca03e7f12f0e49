/*
 * Turns a string key into a new dialog or view object, all typed as BaseDialog. Before building
 * anything it checks BaseDialog's dialog list, and returns null if that list already holds the
 * same key, so a caller can avoid opening a second copy. Keys are the DialogTypes constants, and
 * each matching branch builds a fresh instance with nothing cached. Any other string throws, so
 * null only ever means the key is already in the list.
 */
package com.dalvatra.boom.factory

import com.dalvatra.boom.dialog.BaseDialog
import com.dalvatra.boom.dialog.CashierDialog
import com.dalvatra.boom.dialog.CommonPromptDialog
import com.dalvatra.boom.dialog.FeedTimePickerDialog
import com.dalvatra.boom.dialog.GuestLoginPromptDialog
import com.dalvatra.boom.dialog.NetworkErrorDialog
import com.dalvatra.boom.dialog.OneKeyBindingDialog
import com.dalvatra.boom.dialog.OneKeyLoginDialog
import com.dalvatra.boom.dialog.PhoneLoginDialog
import com.dalvatra.boom.dialog.PhoneNumberBindingDialog
import com.dalvatra.boom.dialog.PrivacyPolicyDialog
import com.dalvatra.boom.dialog.QRCodeDialog
import com.dalvatra.boom.dialog.RealNameAuthenticationDialog
import com.dalvatra.boom.dialog.RechargeHelpDialog
import com.dalvatra.boom.dialog.VerificationCodeInputDialog
import com.dalvatra.boom.dialog.WebExternalLinkDialog
import com.dalvatra.boom.view.FeedDetailView
import com.dalvatra.boom.view.FeedHistoryDialog
import com.dalvatra.boom.view.FeedTypeView
import com.dalvatra.boom.view.FeedbackView
import com.dalvatra.boom.view.ImagePickerView

class DialogFactory {

    /**
     * These string values are the keys createDialog accepts, and they are what the list check
     * compares. Some differ from the class they build: webExternalLink is "WebExternalLink" but
     * builds WebExternalLinkDialog, and qrCodePurchase builds QRCodeDialog. Callers must pass the
     * value, not the class name.
     */
    object DialogTypes{
        const val cashierDialog = "CashierDialog"
        const val guestLoginPromptDialog = "GuestLoginPromptDialog"
        const val networkErrorDialog = "NetworkErrorDialog"
        const val oneKeyLoginDialog = "OneKeyLoginDialog"
        const val phoneLoginDialog = "PhoneLoginDialog"
        const val phoneNumberBindingDialog = "PhoneNumberBindingDialog"
        const val realNameAuthenticationDialog = "RealNameAuthenticationDialog"
        const val rechargeHelpDialog = "RechargeHelpDialog"
        const val verificationCodeInputDialog = "VerificationCodeInputDialog"
        const val commonPromptDialog = "CommonPromptDialog"
        const val oneKeyBindingDialog = "OneKeyBindingDialog"
        const val webExternalLink = "WebExternalLink"
        const val qrCodePurchase = "QRCodePurchase"
        const val feedBackView = "FeedBackView"
        const val feedTypeView = "FeedTypeView"
        const val feedTimePicker = "FeedTimePicker"
        const val imagePicker = "ImagePicker"
        const val feedHistory = "FeedHistory"
        const val feedDetail = "FeedDetail"
        const val privacyPolicyDialog = "PrivacyPolicyDialog"
    }

    /**
     * Checks for a duplicate first, then matches the key. For example,
     * createDialog("CashierDialog") returns a new CashierDialog. While "CashierDialog" is in the
     * dialog list, the same call returns null. createDialog("Cashier") throws.
     */
    fun createDialog(type: String): BaseDialog<*, *>? {
        // A dialog of this type is already registered
        if (BaseDialog.getDialogList().contains(type)) {
            // Null tells the caller to skip showing, not that the key was wrong.
            return null
        }
        // Branches match on string equality with the constants, and each returns a newly
        // constructed object.
        when (type) {
            DialogTypes.phoneNumberBindingDialog -> {
                return PhoneNumberBindingDialog()
            }

            //游客模式登录
            DialogTypes.guestLoginPromptDialog -> {
                return GuestLoginPromptDialog()
            }

            //意见反馈
            DialogTypes.feedBackView -> {
                // Classes from the view package are returned here too, so they must extend
                // BaseDialog like the dialogs do.
                return FeedbackView()
            }
            //网页跳转
            DialogTypes.webExternalLink -> {
                return WebExternalLinkDialog()
            }
            //反馈时间选择
            DialogTypes.feedTimePicker ->{
                return FeedTimePickerDialog()
            }

            //一键登录
            DialogTypes.oneKeyLoginDialog -> {
                return OneKeyLoginDialog()
            }

            //意见反馈记录
            DialogTypes.feedHistory ->{
                return FeedHistoryDialog()
            }

            //二维码显示
            DialogTypes.qrCodePurchase -> {
                return QRCodeDialog()
            }

            //提示 Dialog
            DialogTypes.commonPromptDialog -> {
                return CommonPromptDialog()
            }

            //充值帮助弹窗
            DialogTypes.rechargeHelpDialog -> {
                return RechargeHelpDialog()
            }

            //图片选择器
            DialogTypes.imagePicker -> {
                return ImagePickerView()
            }

            //实名认证
            DialogTypes.realNameAuthenticationDialog -> {
                return RealNameAuthenticationDialog()
            }

            //意见反馈元素选项
            DialogTypes.feedTypeView ->{
                return FeedTypeView()
            }

            //手机号登录
            DialogTypes.phoneLoginDialog -> {
                return PhoneLoginDialog()
            }

            //网络问题
            DialogTypes.networkErrorDialog -> {
                return NetworkErrorDialog()
            }

            //验证码输入弹窗
            DialogTypes.verificationCodeInputDialog -> {
                return VerificationCodeInputDialog()
            }

            //收银台弹窗
            DialogTypes.cashierDialog -> {
                return CashierDialog()
            }

            //一键绑定
            DialogTypes.oneKeyBindingDialog -> {
                return OneKeyBindingDialog()
            }

            //意见反馈详情
            DialogTypes.feedDetail ->{
                return FeedDetailView()
            }
            DialogTypes.privacyPolicyDialog ->{
                return PrivacyPolicyDialog()
            }
            else -> {
                // Unknown or empty keys throw instead of returning null, keeping null reserved for
                // the duplicate case above.
                throw IllegalArgumentException("please input right type")
            }
        }
    }

}
