/*
 * Reacts to login outcome events for a PhoneLoginDialog. A phone or guest login success, or a
 * close request, dismisses the dialog, hides the loading indicator and unregisters this listener.
 * A failed guest login only hides the indicator.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DialogHelper

class LoginEventObserver(private val owner: PhoneLoginDialog) :
    OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(event: OperationEvent, data: Map<String, Any?>?) {
        when (event) {
            OperationEvent.PHONE_LOGIN_SUCCESS, OperationEvent.GUEST_LOGIN_SUCCESS, OperationEvent.CLOSE_PHONE_LOGIN -> {
                owner.dismiss()
                DialogHelper.hideLoading()
                OperationEventReporter.removeListener(this)
            }
            OperationEvent.GUEST_LOGIN_FAILED -> {
                DialogHelper.hideLoading()
            }
            else -> {
            }
        }
    }
}
