/*
 * Waits for a PHONE_CHANGE_SUCCESS event, then reports SUCCESS_CODE to the wrapped listener and
 * unregisters itself; it ignores every other event.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent

class PhoneChangeEventListener(private val listener: CommonListener<*>) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, params: Map<String, Any?>?) {
        if (event == OperationEvent.PHONE_CHANGE_SUCCESS) {
            dispatchBusinessCode(listener, BusinessCode.SUCCESS_CODE)
            // Removal is posted, so the reporter's list is not changed while its forEach is
            // running.
            OperationEventReporter.removeListener(this)
        }
    }
}
