/*
 * Saves the server's system configuration into the shared BoomRuntimeConfig when the code passes
 * isSuccessCode, then forwards every response to an optional listener. Failures reach the listener
 * first and then AccountApi.handleError as an INIT_FAILURE.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class SystemConfigResponse(
    private val listener: CommonListener<*>?
) : CommonResponse<SystemConfigRes>() {

    /**
     * super.onSuccess is not called here.
     */
    override fun onSuccess(commonRes: CommonRes<SystemConfigRes>) {
        if (commonRes.code.isSuccessCode()) {
            // The result is stored as it is, even when null, and it replaces any earlier
            // systemConfig.
            BoomRuntimeConfig.require().systemConfig = commonRes.result
        }

        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
        AccountApi.handleError(model, e, OperationEvent.INIT_FAILURE, false)
    }

}
