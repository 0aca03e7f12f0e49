/*
 * Passes the goods-config response to the given listener: parsed results through dispatchResult
 * after the base onSuccess, and failures through dispatchError.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.GoodsConfigRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

class GoodsConfigResponse(private val listener: CommonListener<*>) : CommonResponse<GoodsConfigRes>() {

    override fun onSuccess(commonRes: CommonRes<GoodsConfigRes>) {
        super.onSuccess(commonRes)
        listener.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener.dispatchError(model, e)
    }
}
