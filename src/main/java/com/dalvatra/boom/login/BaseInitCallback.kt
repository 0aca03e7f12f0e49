/*
 * Handles the base init response and picks BoomInitializer's next step: a retry prompt, the
 * channel config request, or a failure report to the caller's listener. That listener is passed
 * along but never called here.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes

/**
 * 基础初始化接口回调监听
 */
internal class BaseInitCallback(
    private val listener: CommonListener<*>
) : CommonListener<CommonRes<Boolean>> {

    override fun onResult(res: CommonRes<Boolean>?, code: Int, message: String) {
        // A null body or data-error code, with UI shown, leaves status unchanged and shows the
        // retry prompt. Tag 0 reruns initAndroid.
        if ((res == null || code == BusinessCode.RETURN_DATA_ERROR.code) && BoomConstants.showUi) {
            // A null listener keeps the caller out of this report; the listener goes to the retry
            // prompt instead.
            BoomInitializer.reportInitFailure<Any>(code, 0, message, null)
            // 0：重试基础初始化请求
            BoomInitializer.displayRetryPrompt(listener, 0)
            return
        }
        // With showUi false, a null body or a data-error code also ends up in this code check.
        if (isSuccessCode(code)) {
            // Success moves on to channel login. Any other code ends init as
            // INIT_FAILED_PACKAGE_SIGNATURE.
            BoomInitializer.requestChannelConfig(listener)
        } else {
            BoomInitializer.reportInitFailure(
                code,
                BusinessCode.INIT_FAILED_PACKAGE_SIGNATURE.code,
                message,
                listener
            )
        }
    }
}
