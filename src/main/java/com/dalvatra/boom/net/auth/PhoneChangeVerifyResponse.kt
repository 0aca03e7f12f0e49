/*
 * Adapts a Boolean-result CommonResponse to an optional CommonListener, so the caller of the
 * request learns the answer or the failure through its own listener.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

/**
 * Forwards every result after base success handling, whatever the code. Failures go only to the
 * listener, with no shared error handler.
 */
internal class PhoneChangeVerifyResponse(
    private val listener: CommonListener<*>?
) : CommonResponse<Boolean>() {

    override fun onSuccess(commonRes: CommonRes<Boolean>) {
        super.onSuccess(commonRes)

        // A null listener drops the answer, but only after the base handling has run.
        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
    }
}
