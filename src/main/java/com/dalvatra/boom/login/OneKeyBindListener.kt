/*
 * Handles the reply to verifying a one-key login token for phone binding. Success fires
 * BIND_PHONE_SUCCESS and a BINDING_PHONE event tagged as the one-key path. Failure fires
 * ONE_KEY_BIND_PHONE_FAILED and then the generic failure event. Unlike the code-based listener, it
 * dismisses no progress dialog and adds no suffix to the message.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.BindingPhoneExtra
import com.dalvatra.boom.enums.LoginFailureExtra
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.CommonRes

internal class OneKeyBindListener : CommonListener<CommonRes<String>?> {

    override fun onResult(res: CommonRes<String>?, code: Int, message: String) {
        if (isSuccessCode(code)) {
            OperationEventReporter.onOperationEvent(OperationEvent.BIND_PHONE_SUCCESS)
            OperationEventReporter.onOperationEvent(OperationEvent.BINDING_PHONE, OperationEventReporter.buildEventMap(0, null, false, BindingPhoneExtra.CHUANG_LAN.extra))
        } else {
            // The one-key-specific failure event goes out before the generic
            // CODE_BIND_PHONE_FAILED, which carries the raw server message and the ONE_KEY extra.
            OperationEventReporter.onOperationEvent(OperationEvent.ONE_KEY_BIND_PHONE_FAILED)
            OperationEventReporter.onOperationEvent(OperationEvent.CODE_BIND_PHONE_FAILED, OperationEventReporter.buildEventMap(code, message, false, LoginFailureExtra.ONE_KEY.extra))
            // As with code binding, only negative codes show a toast.
            if (code < 0) {
                showFailToast(message)
            }
        }
    }
}
