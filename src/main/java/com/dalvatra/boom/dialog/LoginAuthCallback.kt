/*
 * Holds one OneKeyLoginDialog and routes the SDK's token answer either into that dialog's token
 * login or into failure UI.
 */
package com.dalvatra.boom.dialog

import com.blankj.utilcode.util.GsonUtils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.model.ShanYanAuthenticationRes
import com.dalvatra.boom.utils.DialogHelper

/**
 * Answers the one-key SDK's token request of the login dialog. Code 1000 hands the token to the
 * dialog, which starts the token login; any other code clears the loading and shows the SDK's text.
 */
class LoginAuthCallback(private val dialog: OneKeyLoginDialog) : com.chuanglan.shanyan_sdk.listener.LoginAuthListener {
    override fun getLoginTokenStatus(code: Int, result: String) {
        if (code == BoomConstants.ErrorCodes.SHANYAN_LOGIN_SUCCESS) {
            // Gson parses the SDK's JSON result, and only its token field is passed on with the
            // dialog.
            val token = GsonUtils.fromJson(result, ShanYanAuthenticationRes::class.java).token
            OneKeyLoginDialog.reportToken(dialog, token)
            // Returning keeps the success path from hiding the loading or showing a toast.
            return
        }
        DialogHelper.hideLoading()
        showFailToast(result)
    }
}
