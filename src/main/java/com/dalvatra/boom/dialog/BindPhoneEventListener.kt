/*
 * Reacts to reported operation events for the one-key binding dialog it wraps. Once registered
 * with OperationEventReporter, it unregisters itself on the first success, close or failure event
 * it receives.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DialogHelper

class BindPhoneEventListener(private val dialog: OneKeyBindingDialog) : OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        when (event) {
            OperationEvent.BIND_PHONE_SUCCESS, OperationEvent.CLOSE_BIND_PHONE -> {
                DialogHelper.hideLoading()
                dialog.dismiss()
                OperationEventReporter.removeListener(this)
            }
            // A failure hides the loading indicator but leaves the dialog open.
            OperationEvent.ONE_KEY_BIND_PHONE_FAILED -> {
                DialogHelper.hideLoading()
                OperationEventReporter.removeListener(this)
            }
            else -> {
            }
        }
    }
}
