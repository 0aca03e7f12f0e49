/*
 * Passes a String response to an optional listener after super.onSuccess and leaves any check of
 * code or result to that listener. Failures go to dispatchError, and a null listener drops both
 * outcomes.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class StringForwardResponse(
    private val listener: CommonListener<*>?
) : CommonResponse<String>() {

    override fun onSuccess(commonRes: CommonRes<String>) {
        super.onSuccess(commonRes)

        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
    }
}
