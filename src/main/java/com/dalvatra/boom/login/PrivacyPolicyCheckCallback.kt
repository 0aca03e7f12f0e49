package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.PrivacyPolicyRes
import com.dalvatra.lib.log.ILogger

/**
 * 检查隐私政策回调类
 */
internal class PrivacyPolicyCheckCallback(
    private val resultCallback: (Boolean, Boolean, BusinessCode) -> Unit
) : CommonListener<CommonRes<PrivacyPolicyRes>> {

    /**
     * The first value passed to resultCallback is true only when the policy is accepted and the SDK
     * has started. The second is true only when the user has just accepted it in the dialog.
     */
    override fun onResult(res: CommonRes<PrivacyPolicyRes>?, code: Int, message: String) {
        if (!isSuccessCode(code)) {
            ILogger.getLogger("BOOM").error("init get privacy policy error, code: $code, message: $message")
            resultCallback.invoke(false, false, BusinessCode.INIT_FAILED_FETCH_POLICY)
            return
        }
        // An earlier acceptance skips the dialog and starts the SDK at once.
        if (PrivacyPolicyHelper.isPolicyAccepted(res!!.result)) {
            PrivacyPolicyHelper.initSdk()
            resultCallback.invoke(true, false, BusinessCode.SUCCESS_CODE)
            return
        }
        PrivacyPolicyHelper.acceptPrivacyPolicy(res.result) { isAccepted ->
            if (isAccepted && PrivacyPolicyHelper.acceptDoubleCheck(res.result)) {
                PrivacyPolicyHelper.initSdk()
                resultCallback.invoke(true, true, BusinessCode.SUCCESS_CODE)
            } else {
                resultCallback.invoke(false, false, BusinessCode.INIT_FAILED_NOT_AGREE_POLICY)
            }
        }
    }
}
