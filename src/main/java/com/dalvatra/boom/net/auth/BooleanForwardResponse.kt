/*
 * Passes a Boolean network response straight to the caller's listener, with successes going to
 * dispatchResult and failures to dispatchError, and with no checks or side effects of its own.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class BooleanForwardResponse(
    private val listener: CommonListener<*>
) : CommonResponse<Boolean>() {

    /**
     * super.onSuccess is not called here, so the base class's success handling is skipped.
     */
    override fun onSuccess(commonRes: CommonRes<Boolean>) {
        listener.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener.dispatchError(model, e)
    }
}
