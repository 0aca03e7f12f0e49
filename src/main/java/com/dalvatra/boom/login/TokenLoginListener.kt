/*
 * A function object: invoking it calls AccountApi.loginChuanglan with the stored one-key token and
 * callback.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi

/**
 * 取得风控token后用闪验一键登录token登录
 */
internal class TokenLoginListener(
    private val token: String,
    private val callback: CommonListener<*>
) : () -> Unit {

    override fun invoke() {
        AccountApi.instance.loginChuanglan(token, callback)
    }
}
