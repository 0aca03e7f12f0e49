/*
 * Receives the privacy policy response. On success it stores the policy and forwards the response.
 * On failure it shows the retry dialog with tag 2, which resends this request.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.PrivacyPolicyRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

/**
 * 隐私政策请求回调
 */
internal class PrivacyPolicyResponse(
    private val listener: CommonListener<*>
) : CommonResponse<PrivacyPolicyRes>() {

    override fun onSuccess(commonRes: CommonRes<PrivacyPolicyRes>) {
        super.onSuccess(commonRes)
        // The policy is stored before dispatch, so the listener's code can already read it from
        // the runtime config.
        BoomRuntimeConfig.require().privacyPolicy = commonRes.result
        dispatchResult(listener, commonRes)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        // 2：失败后重试隐私政策请求
        BoomInitializer.displayRetryPrompt(
            listener,
            2
        )
    }
}
