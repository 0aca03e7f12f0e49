/*
 * Result listener for one-key authorisation in the login flow. The success code logs in with the
 * token taken from the result JSON, and any other code goes straight to the listener with its
 * message.
 */
package com.dalvatra.boom

import com.blankj.utilcode.util.GsonUtils
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.login.LoginManager
import com.dalvatra.boom.model.ShanYanAuthenticationRes

/**
 * 闪验一键登录授权结果：取得token后用token登录，否则把闪验的码和信息回调给listener
 */
internal class OneKeyLoginCallback(private val listener: CommonListener<String>) : LoginAuthListener {

    override fun getLoginTokenStatus(code: Int, result: String?) {
        if (code == BoomConstants.ErrorCodes.SHANYAN_LOGIN_SUCCESS) {
            val token = GsonUtils.fromJson(result, ShanYanAuthenticationRes::class.java).token
            // tokenLogin takes the listener first and the token second, and a missing token is
            // passed as an empty string.
            LoginManager.tokenLogin(listener, token ?: "")
        } else {
            listener.dispatchCodeMessage(code, result ?: "")
        }
    }
}
