/*
 * Forwards a recharge-limit response to an optional listener after the base class's success
 * handling, without inspecting code or result. Failures go only to the listener.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.RechargeLimitRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class RechargeLimitResponse(
    private val listener: CommonListener<*>?
) : CommonResponse<RechargeLimitRes>() {

    override fun onSuccess(commonRes: CommonRes<RechargeLimitRes>) {
        super.onSuccess(commonRes)

        // When the listener is null, the response is dropped after super.onSuccess.
        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
    }

}
