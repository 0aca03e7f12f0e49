/*
 * A function object: invoking it calls AccountApi.bindGuestChuanglan with the stored token and
 * listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi

/**
 * 取得风控token后用闪验一键登录token把游客账号绑定到手机号
 */
internal class TokenVerifyListener(
    private val token: String,
    private val listener: CommonListener<*>
) : () -> Unit {

    override fun invoke() {
        AccountApi.instance.bindGuestChuanglan(token, listener)
    }
}
