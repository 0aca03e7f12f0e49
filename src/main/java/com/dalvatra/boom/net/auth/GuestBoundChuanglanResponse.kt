/*
 * Finishes a request whose String result is passed on untouched. The base class runs first, a
 * code-0 answer rewrites registerType, and only then does the listener get the envelope, so it
 * already sees the new value.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.net.model.ErrorModel

/**
 * After showing the server message, a success resets registerType before the listener is notified.
 */
internal class GuestBoundChuanglanResponse(private val listener: CommonListener<*>?) : CommonResponse<String>() {

    override fun onSuccess(commonRes: CommonRes<String>) {
        super.onSuccess(commonRes)
        // registerType is written only when the code is 0. Other codes leave it unchanged.
        if (commonRes.code == 0) {
            SharedUtils.putInt("registerType", 0)
        }
        if (listener != null) {
            listener.dispatchResult(commonRes)
        }
    }

    /**
     * A failure writes no registerType and runs no shared error handling. Only the listener hears
     * of it.
     */
    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
    }

}
