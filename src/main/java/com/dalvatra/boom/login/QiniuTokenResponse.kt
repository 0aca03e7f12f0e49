/*
 * Adapts a network response for an upload token to the listener callback style. A success forwards
 * the whole CommonRes, and a failure forwards the error model and throwable.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.QiniuTokenRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class QiniuTokenResponse(private val listener: CommonListener<*>) : CommonResponse<QiniuTokenRes?>() {

    override fun onSuccess(commonRes: CommonRes<QiniuTokenRes?>) {
        dispatchResult(listener, commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        dispatchError(listener, model, e)
    }
}
