/*
 * Passes a Boolean-result answer to an optional listener. The envelope goes through
 * dispatchResult, and a failure, with its ErrorModel and Throwable, goes through dispatchError.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

/**
 * onSuccess skips super, so no toast or dialog appears for the server message. A null listener
 * drops the result.
 */
internal class ActivateResponse(private val listener: CommonListener<*>?) : CommonResponse<Boolean>() {

    /**
     * There is no code check: a nonzero code is forwarded just like 0, and the listener must tell
     * them apart.
     */
    override fun onSuccess(commonRes: CommonRes<Boolean>) {
        if (listener != null) {
            listener.dispatchResult(commonRes)
        }
    }

    /**
     * Both arguments may be null and are handed on unchanged.
     */
    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
    }
}
