/*
 * Relays a Boolean check result to an optional listener after base success handling. On failure it
 * both tells the listener and runs AccountApi.handleError with LOGIN_FAILURE.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class GuestCheckResponse(
    private val listener: CommonListener<*>?
) : CommonResponse<Boolean>() {

    override fun onSuccess(commonRes: CommonRes<Boolean>) {
        super.onSuccess(commonRes)

        // Forwarded for any code, and no local state is written here.
        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        // The listener is told first, so it still runs if the shared LOGIN_FAILURE handling below
        // throws.
        listener?.dispatchError(model, e)
        // false and 2 are passed as they stand. GuestLoginResponse passes the same pair, while
        // SessionLoginResponse passes 3.
        AccountApi.handleError(model, e, OperationEvent.LOGIN_FAILURE, false, 2)
    }

}
