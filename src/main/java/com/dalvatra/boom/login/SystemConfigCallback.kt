/*
 * Sends the system config response to one of three outcomes: finishing init, reporting a failure,
 * or a retry prompt.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.SystemConfigRes

/**
 * 系统配置回调类
 */
internal class SystemConfigCallback(
    private val listener: CommonListener<*>
) : CommonListener<CommonRes<SystemConfigRes>> {

    override fun onResult(res: CommonRes<SystemConfigRes>?, code: Int, message: String) {
        // When UI is shown, a null body or RETURN_DATA_ERROR sends INIT_FAILURE without a
        // listener, so the caller is not told yet, and then offers a retry with tag 1. Without UI
        // these cases go on to the checks below.
        if ((res == null || code == BusinessCode.RETURN_DATA_ERROR.code) && BoomConstants.showUi) {
            BoomInitializer.reportInitFailure<Any>(code, 0, message, null)
            // 1：重试系统配置请求
            BoomInitializer.displayRetryPrompt(
                listener,
                1
            )
            return
        }
        if (isSuccessCode(code)) {
            BoomInitializer.handleSystemConfig(res!!, listener)
        } else {
            // The caller receives INIT_FAILED_GET_CONFIG, while the event keeps the server's own
            // code.
            BoomInitializer.reportInitFailure(
                code,
                BusinessCode.INIT_FAILED_GET_CONFIG.code,
                message,
                listener
            )
        }
    }
}
