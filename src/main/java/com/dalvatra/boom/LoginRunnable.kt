/*
 * Writes two flags to the runtime config and then calls manager.loginInternal. Both writes come
 * before that call, so anything the login flow reads from the config already sees this call's
 * values.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.library.BoomRuntimeConfig

/**
 * 在UI线程中登录：记录是否本地（游客）登录、登录界面是否可关闭，再开始登录
 */
internal class LoginRunnable(
    private val manager: BoomUiManager,
    private val local: Boolean,
    private val loginViewCanClose: Boolean,
    private val listener: CommonListener<String>
) : Runnable {

    override fun run() {
        BoomRuntimeConfig.require().isGuestMode = local
        // The login dialogs show their close button from this flag.
        BoomRuntimeConfig.require().isPrivacyAccepted = loginViewCanClose
        manager.loginInternal(listener)
    }
}
