package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.boom.utils.DialogHelper

object RealNameVerifier {
    fun startRealName(businessCallback: CommonListener<String>, scene: Int) {
        // Loading shows before the status request, and the event listener is added after it.
        DialogHelper.showLoading()
        AccountApi.instance.getIdentityStatus(RealNameStatusCallback(businessCallback, scene))
        OperationEventReporter.addListener(RealNameEventListener(businessCallback))
    }

    /**
     * 提交实名认证请求
     */
    internal fun submitRealName(mobile: String, code: String) {
        // Arguments go to loginByPhone in the same order. RealNameResultCallback handles the
        // result.
        AccountManager.instance.loginByPhone(mobile, code, RealNameResultCallback())
    }
}
