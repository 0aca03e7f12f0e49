/*
 * Handles the outcome of a phone login or bind for the verification-code dialog. Both outcomes
 * close DialogHelper's dialog and unregister. Success also queues hiding the keyboard and
 * dismisses, while failure clears the typed code for another try.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DialogHelper

class VerificationCodeEventListener(val dialog:VerificationCodeInputDialog):OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(operationEvent: OperationEvent, params: Map<String, Any?>?) {
        when(operationEvent){
            OperationEvent.BIND_PHONE_SUCCESS, OperationEvent.PHONE_LOGIN_SUCCESS -> {
                DialogHelper.dismiss()
                OperationEventReporter.removeListener(this@VerificationCodeEventListener)
                // The task is posted to the input view's queue, so it runs after this handler
                // returns, once dismiss has been requested.
                dialog.binding.piwVerificationCode.post(HideKeyboardTask(this@VerificationCodeEventListener))
                dialog.dismiss()
            }
            OperationEvent.CODE_BIND_PHONE_FAILED, OperationEvent.PHONE_LOGIN_FAILED -> {
                DialogHelper.dismiss()
                OperationEventReporter.removeListener(this@VerificationCodeEventListener)
                dialog.binding.piwVerificationCode.text?.clear()
            }
            else -> {}
        }
    }
}
