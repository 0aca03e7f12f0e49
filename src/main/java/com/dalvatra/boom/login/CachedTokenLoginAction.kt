/*
 * A no-argument function object: invoking it starts AccountApi.login with the given listener,
 * which may be null.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi

/**
 * 取得风控token后用缓存的登录token进行会话登录
 */
internal class CachedTokenLoginAction(private val listener: CommonListener<*>?) : () -> Unit {

    override fun invoke() {
        AccountApi.instance.login(listener)
    }
}
