/*
 * A function object: invoking it starts AccountApi.checkGuest. The AuthResultListener holds this
 * action, so the next step can reach listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi

/**
 * 取得风控token后先校验游客标识，再由[AuthResultListener]进行游客登录，结果交给[listener]
 */
class GuestLoginAction(val listener: CommonListener<*>?) : () -> Unit {

    override fun invoke() {
        AccountApi.instance.checkGuest(AuthResultListener(this))
    }
}
