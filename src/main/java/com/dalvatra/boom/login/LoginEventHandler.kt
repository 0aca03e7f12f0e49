/*
 * Turns operation events from OperationEventReporter into LoginManager calls, all reporting back
 * to one callback. It only sees events while registered with the reporter. It removes itself on
 * any login success event, or when the phone login page is closed.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.ext.dispatchBusinessCode

/**
 * 登录事件监听器
 * 此处进行各种登录操作的分发
 */
class LoginEventHandler(private val callback: CommonListener<*>) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(
        operationEvent: OperationEvent,
        extraMap: Map<String, Any?>?
    ) {
        when (operationEvent) {
            // The extras must hold a String under "token". A null map or a missing key throws
            // instead of being ignored.
            OperationEvent.SELECT_ONE_KEY_LOGIN -> {
                // 一键登录分发
                val token = extraMap!!["token"] as String
                LoginManager.tokenLogin(callback, token)
            }

            // Both phoneNumber and verificationCode must be present as Strings in the extras, or
            // the cast throws.
            OperationEvent.DISPATCH_VERIFICATION_CODE -> {
                // 验证码分发
                val phoneNumber = extraMap!!["phoneNumber"] as String
                val verificationCode = extraMap["verificationCode"] as String
                LoginManager.phoneLogin(callback, phoneNumber, verificationCode)
            }

            OperationEvent.SELECT_GUEST_LOGIN -> {
                // 游客登录注册分发
                LoginManager.guestLogin(callback)
            }

            // A success event only unregisters the handler. No result is sent to the callback
            // here.
            OperationEvent.PHONE_LOGIN_SUCCESS,
            OperationEvent.ONE_KEY_LOGIN_SUCCESS,
            OperationEvent.GUEST_LOGIN_SUCCESS -> {
                // 仅监听一次登录成功事件
                OperationEventReporter.removeListener(this)
            }

            // The handler unregisters before reporting USER_CLOSE_LOGIN_PAGE to the callback, so
            // no further events reach it.
            OperationEvent.CLOSE_PHONE_LOGIN -> {
                OperationEventReporter.removeListener(this)
                dispatchBusinessCode(callback, BusinessCode.USER_CLOSE_LOGIN_PAGE)
            }

            else -> {
                // do nothing
            }
        }
    }
}
