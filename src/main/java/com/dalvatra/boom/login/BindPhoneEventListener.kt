/*
 * Drives the phone-binding flow from UI events after PhoneBinder.requestBindPhone registers it
 * with OperationEventReporter. Page, verification-code and one-key events are forwarded to
 * PhoneBinder. On close or success it unregisters itself, then either dispatches a close code to
 * the wrapped listener or starts a login with the cached token.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent

internal class BindPhoneEventListener(
        private val scene: Int,
        val listener: CommonListener<*>
) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        when (event) {
            OperationEvent.ROUTE_TO_BIND_PHONE_PAGE -> {
                PhoneBinder.fetchPhoneInfo(scene)
            }

            OperationEvent.DISPATCH_VERIFICATION_CODE -> {
                // The event map must be non-null and hold both "phoneNumber" and
                // "verificationCode" as Strings. Otherwise the !! or the casts throw inside the
                // event dispatch.
                val phone = map!!["phoneNumber"] as String
                val code = map["verificationCode"] as String
                PhoneBinder.bindPhone(phone, code)
            }

            OperationEvent.SELECT_ONE_KEY_BIND_PHONE -> {
                // The map must carry "token" as a String, the same as the verification-code branch
                // requires.
                val token = map!!["token"] as String
                PhoneBinder.bindOneKeyToken(token)
            }

            OperationEvent.CLOSE_BIND_PHONE -> {
                // Removing itself first means later events from the reporter no longer reach this
                // listener, so the close code is dispatched once per registration.
                OperationEventReporter.removeListener(this)
                dispatchBusinessCode(listener, BusinessCode.USER_CLOSE_BIND_PHONE_PAGE)
            }

            OperationEvent.BIND_PHONE_SUCCESS -> {
                OperationEventReporter.removeListener(this)
                // Once unregistered, this listener is no longer called. The follow-up login result
                // is handled by BindPhoneCallback, which receives this instance.
                AccountManager.loginWithCachedToken(BindPhoneCallback(this))
            }

            else -> {}
        }
    }
}
