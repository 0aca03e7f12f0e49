/*
 * Chooses which login dialog to open from a single success flag, after closing whatever dialog is
 * showing.
 */
package com.dalvatra.boom.login

import android.os.Bundle
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.utils.DialogHelper

/**
 * 登录前闪验取号结果：成功打开一键登录页面，否则打开手机号登录页面
 */
internal object LoginPhoneInfoCallback : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // Runs first on both branches, so the busy dialog is gone before either login dialog
        // opens.
        DialogHelper.instance.close()
        if (success) {
            DialogLauncher.instance.showOneKeyLoginDialog()
        } else {
            val bundle = Bundle()
            // Only the failure branch passes arguments: this key set to false. The one-key dialog
            // opens with none.
            bundle.putBoolean("isGetChuanglanInfoSuccess", false)
            DialogLauncher.instance.showPhoneLoginDialogWithArgs(bundle)
        }
    }
}
