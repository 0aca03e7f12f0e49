/*
 * Applies a nickname change locally once the server accepts it. When code is 0, it stores the
 * masked nickname and a registerType of 0 through SharedUtils. Every response is then forwarded to
 * the optional listener, and failures go only to the listener.
 */
package com.dalvatra.boom.net.auth

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchError
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.net.model.ErrorModel

internal class NickNameResponse(
    private val nickName: String,
    private val listener: CommonListener<*>?
) : CommonResponse<String>() {

    override fun onSuccess(commonRes: CommonRes<String>) {
        super.onSuccess(commonRes)

        // Only code is checked and result is ignored, so a null payload still triggers the save.
        if (commonRes.code == 0) {
            SharedUtils.putString("nickName", DensityUtils.maskPhoneNumber(nickName))
            SharedUtils.putInt("registerType", 0)
        }

        listener?.dispatchResult(commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        listener?.dispatchError(model, e)
    }

}
