/*
 * Handles a login answer. Base handling comes first, then LoginResultHandler runs for a code-0
 * answer with a result, then the listener gets the envelope. Failures reach the listener and then
 * AccountApi.handleError.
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

internal class GuestLoginResponse(
    private val listener: CommonListener<*>?
) : CommonResponse<ClientLoginRes>() {

    override fun onSuccess(commonRes: CommonRes<ClientLoginRes>) {
        super.onSuccess(commonRes)

        // Login state is handled only for code 0 with a non-null result. Code 0 with a null result
        // is forwarded but not stored.
        if (commonRes.result != null && commonRes.code == 0) {
            // The positional 1 and the named type = 2 go to LoginResultHandler as they stand. This
            // runs before the dispatch, so the listener sees the login already handled.
            LoginResultHandler.handleLoginResult(commonRes, 1, type = 2)
        }

        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        // Listener first, then the shared LOGIN_FAILURE handling.
        listener?.dispatchError(model, e)
        // The same false and 2 as in GuestCheckResponse, so both failures are reported alike.
        AccountApi.handleError(model, e, OperationEvent.LOGIN_FAILURE, false, 2)
    }

}
