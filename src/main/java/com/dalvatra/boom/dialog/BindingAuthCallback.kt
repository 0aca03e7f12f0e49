/*
 * A stateless singleton that turns the one-key SDK's token answer into operation events, so the
 * binding flow reacts through OperationEventReporter instead of holding a dialog.
 */
package com.dalvatra.boom.dialog

import com.blankj.utilcode.util.GsonUtils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.model.ShanYanAuthenticationRes

/**
 * Answers the one-key SDK's token request of the binding dialog. Code 1000 reports
 * SELECT_ONE_KEY_BIND_PHONE with the token, which starts the binding; any other code reports
 * ONE_KEY_BIND_PHONE_FAILED, which clears the dialog's loading, and shows the SDK's text.
 */
object BindingAuthCallback : com.chuanglan.shanyan_sdk.listener.LoginAuthListener {
    override fun getLoginTokenStatus(code: Int, result: String) {
        if (code == BoomConstants.ErrorCodes.SHANYAN_LOGIN_SUCCESS) {
            // The SDK's result is JSON; Gson parses it, and only the token field is used.
            val token = GsonUtils.fromJson(result, ShanYanAuthenticationRes::class.java).token
            OperationEventReporter.onOperationEvent(OperationEvent.SELECT_ONE_KEY_BIND_PHONE, mapOf("token" to token))
            // Returning here keeps the success path from reporting a failure or showing a toast.
            return
        }
        OperationEventReporter.onOperationEvent(OperationEvent.ONE_KEY_BIND_PHONE_FAILED)
        showFailToast(result)
    }
}
