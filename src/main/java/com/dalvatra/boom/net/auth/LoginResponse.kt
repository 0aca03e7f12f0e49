/*
 * Handles the login call's response: on success it shows the server message, processes a
 * successful login and then passes the response to the caller's listener; on failure it notifies
 * the listener first and then hands the error to AccountApi.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.LoginResultHandler
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class LoginResponse(private val listener: CommonListener<*>) : CommonResponse<ClientLoginRes>() {

    override fun onSuccess(commonRes: CommonRes<ClientLoginRes>) {
        super.onSuccess(commonRes)
        // Only code 0 with a result counts as a login; other codes still reach the listener below.
        if (null != commonRes.result && 0 == commonRes.code) {
            LoginResultHandler.handleLoginResult(commonRes, 0, type = 1)
        }
        listener.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener.dispatchError(model, e)
        // Runs after the listener has been told of the failure.
        AccountApi.instance.handleError(model, e, OperationEvent.LOGIN_FAILURE, false, 1)
    }
}
