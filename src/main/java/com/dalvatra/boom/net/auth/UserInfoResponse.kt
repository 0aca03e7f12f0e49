/*
 * Forwards the user-info response, successful or not, to an optional listener.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.UserInfoRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class UserInfoResponse(private val listener: CommonListener<*>?) : CommonResponse<UserInfoRes>() {

    /**
     * Does not call super, so no toast or dialog is shown for this response whatever its code.
     */
    override fun onSuccess(commonRes: CommonRes<UserInfoRes>) {
        if (listener != null) {
            listener.dispatchResult(commonRes)
        }
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        // With no listener, failures are dropped without any handling.
        if (listener != null) {
            listener.dispatchError(model, e)
        }
    }
}
