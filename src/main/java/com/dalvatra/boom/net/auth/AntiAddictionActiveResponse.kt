/*
 * Adapts one Boolean-result CommonResponse to CommonListener. Base success handling runs first,
 * then the envelope goes out for any code, and failures skip the base class.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

/**
 * Shows the server message through the base class, then passes the result on. With a null listener
 * the result is dropped.
 */
internal class AntiAddictionActiveResponse(private val listener: CommonListener<*>?) : CommonResponse<Boolean>() {

    override fun onSuccess(commonRes: CommonRes<Boolean>) {
        // Kept before the dispatch, so the base handling has finished by the time the listener
        // sees the envelope.
        super.onSuccess(commonRes)
        if (listener != null) {
            listener.dispatchResult(commonRes)
        }
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
    }
}
