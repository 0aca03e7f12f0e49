/*
 * Handles the answer to a resend-code request from VerificationCodeInputDialog. It reports success
 * or failure with the same event-map shape and restarts the dialog's countdown only on success.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.GetCodeExtra
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.lib.log.ILogger

/**
 * Hides the loading shown before the request on every result; code 0 restarts the 40-second resend
 * countdown, any other code only reports the failure.
 */
class ResendCodeCallback(val dialog: VerificationCodeInputDialog) : CommonListener<String> {
    override fun onResult(result: String?, code: Int, message: String) {
        DialogHelper.hideLoading()
        if (code == 0) {
            // registerType 1 tags the event as binding, any other value as login.
            OperationEventReporter.onOperationEvent(OperationEvent.LOGIN_BINDING_GET_CODE_SUCCESS, OperationEventReporter.buildEventMap(0, result + dialog.phoneNumber, false, (if (dialog.registerType == 1) GetCodeExtra.BINDING else GetCodeExtra.LOGIN).extra))
            // 40 * 1000L is 40000 ms; the L keeps the product a Long.
            dialog.startCountDown(40 * 1000L)
            return
        }
        // The failure map carries the server code where success passes 0. In both maps, a null
        // result is concatenated as the text null before the phone number.
        OperationEventReporter.onOperationEvent(OperationEvent.LOGIN_BINDING_GET_CODE_FAILURE, OperationEventReporter.buildEventMap(code, result + dialog.phoneNumber, false, (if (dialog.registerType == 1) GetCodeExtra.BINDING else GetCodeExtra.LOGIN).extra))
        ILogger.getLogger("BOOM").debug("getVerificationCode failure")
    }
}
