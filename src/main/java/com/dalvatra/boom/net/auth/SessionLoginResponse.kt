/*
 * Handles a login answer without calling super in onSuccess, so the base class's success handling
 * never runs for it. Stored login state and the listener are the only effects.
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

internal class SessionLoginResponse(
    private val listener: CommonListener<*>?
) : CommonResponse<ClientLoginRes>() {

    override fun onSuccess(commonRes: CommonRes<ClientLoginRes>) {
        // Only code 0 with a non-null result is handed to LoginResultHandler, with loginType 3.
        // Other responses are only forwarded.
        if (commonRes.result != null && commonRes.code == 0) {
            LoginResultHandler.handleLoginResult(commonRes, type = 3)
        }

        // Forwarded for every code, after any LoginResultHandler call has returned.
        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        // Listener first, then LOGIN_FAILURE handling with the same 3.
        listener?.dispatchError(model, e)
        AccountApi.handleError(model, e, OperationEvent.LOGIN_FAILURE, false, 3)
    }

}
