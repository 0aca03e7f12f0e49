/*
 * Handles the server reply to binding a phone by verification code. It always closes the progress
 * dialog first, then reports either the success events or one failure event through
 * OperationEventReporter. A toast is shown only for negative failure codes.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.BindingPhoneExtra
import com.dalvatra.boom.enums.LoginFailureExtra
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.utils.DialogHelper

/**
 * PhoneBinder passes the phone number as messageSuffix, so the failure event's message is the
 * server message with the phone number appended directly after it.
 */
internal class BindPhoneCodeListener(private val messageSuffix: String) : CommonListener<CommonRes<String>?> {

    override fun onResult(res: CommonRes<String>?, code: Int, message: String) {
        // The dialog is dismissed before the code is checked, so it closes on success and on
        // failure alike.
        DialogHelper.dismissProgressDialog()
        if (isSuccessCode(code)) {
            // BIND_PHONE_SUCCESS goes out before BINDING_PHONE. A registered
            // BindPhoneEventListener reacts to it by unregistering itself and starting the
            // cached-token login.
            OperationEventReporter.onOperationEvent(OperationEvent.BIND_PHONE_SUCCESS)
            OperationEventReporter.onOperationEvent(OperationEvent.BINDING_PHONE, OperationEventReporter.buildEventMap(0, null, false, BindingPhoneExtra.PHONE_CODE.extra))
        } else {
            OperationEventReporter.onOperationEvent(OperationEvent.CODE_BIND_PHONE_FAILED, OperationEventReporter.buildEventMap(code, message + messageSuffix, false, LoginFailureExtra.PHONE.extra))
            // Failures with a code of zero or above are only reported as an event, and the user
            // sees no toast for them.
            if (code < 0) {
                showFailToast(message)
            }
        }
    }
}
