/*
 * Reacts to post-login events and removes itself after handling any of them. Switching account
 * restarts one-key login preparation, while showing user info or failing to fetch it moves on to
 * the anti-addiction check. Both paths pass the holder's callback, which is read when the event
 * arrives.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.enums.OperationEvent

/**
 * 登录后的事件监听器：切换账号时改为token登录，用户信息展示完成或获取失败后交给AccountManager处理
 */
class LoginEventListener(private val owner: LoginCallbackHolder): OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(
        operationEvent: OperationEvent,
        extraMap: Map<String, Any?>?
    ) {
        when (operationEvent) {
            OperationEvent.AUTO_LOGIN_CLICK_CHANGE_ACCOUNT -> {
                LoginManager.prepareChuanglanLogin(owner.callback)
                OperationEventReporter.removeListener(this)
            }

            OperationEvent.SHOW_USER_INFO_COMPLETE_AFTER_LOGIN,
            OperationEvent.GET_USER_INFO_FAILED_AFTER_LOGIN -> {
                AccountManager.checkAntiAddiction(owner.callback)
                OperationEventReporter.removeListener(this)
            }

            else -> {
                // do nothing
            }
        }
    }
}
