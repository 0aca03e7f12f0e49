/*
 * Ends one real-name attempt. Success and failure close DialogHelper's dialog, and success also
 * calls the form's dismissDelay. Success, failure and close each unregister this listener, so it
 * handles a single outcome.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DialogHelper

class RealNameEventListener(private val dialog:RealNameAuthenticationDialog):OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(operationEvent: OperationEvent, params: Map<String, Any?>?) {
        when(operationEvent){
            OperationEvent.REAL_NAME_SUCCESS ->{
                DialogHelper.dismiss()
                dialog.dismissDelay()
                OperationEventReporter.removeListener(this)
            }
            OperationEvent.REAL_NAME_FAILED ->{
                DialogHelper.dismiss()
                OperationEventReporter.removeListener(this)
            }
            OperationEvent.CLOSE_REAL_NAME ->{
                OperationEventReporter.removeListener(this)
            }
            else -> {}
        }
    }
}
