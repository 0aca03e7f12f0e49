/*
 * Turns an identity verification result into an operation event. Success stores a reminder flag,
 * shows the message and sends REAL_NAME_SUCCESS. Failure logs the message and sends
 * REAL_NAME_FAILED.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.ext.showIndicatorToast
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger

internal class RealNameResultCallback : CommonListener<String> {

    override fun onResult(data: String?, code: Int, message: String) {
        if (isSuccessCode(code)) {
            // The flag goes into the current account's preferences, so it is kept per account.
            SharedUtils.putBoolean(
                "hasRealNameAuthenticationRemind",
                true,
                SharedUtils.getCurrentAccountPreferences()
            )
            showIndicatorToast(message, true)
            OperationEventReporter.onOperationEvent(OperationEvent.REAL_NAME_SUCCESS)
        } else {
            ILogger.getLogger("BOOM").debug("identityVerify message is $message")
            OperationEventReporter.onOperationEvent(OperationEvent.REAL_NAME_FAILED)
        }
    }

}
