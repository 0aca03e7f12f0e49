/*
 * Result listener for one-key authorisation in the bind flow. The success code leads to
 * AccountManager.verifyToken with the same listener, and any other code goes straight to the
 * listener with its message.
 */
package com.dalvatra.boom

import com.blankj.utilcode.util.GsonUtils
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.login.AccountManager
import com.dalvatra.boom.model.ShanYanAuthenticationRes

/**
 * 闪验一键绑定授权结果：取得token后把游客账号绑定到该手机号，否则把闪验的码和信息回调给listener
 */
internal class OneKeyBoundCallback(private val listener: CommonListener<String>) : LoginAuthListener {

    override fun getLoginTokenStatus(code: Int, result: String?) {
        if (code == BoomConstants.ErrorCodes.SHANYAN_LOGIN_SUCCESS) {
            val token = GsonUtils.fromJson(result, ShanYanAuthenticationRes::class.java).token
            // A token field missing from the parsed JSON is sent as an empty string, never as
            // null.
            AccountManager.instance.verifyToken(token ?: "", listener)
        } else {
            listener.dispatchCodeMessage(code, result ?: "")
        }
    }
}
