package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.boom.utils.DialogHelper

object RealNameVerifier {
    fun startRealName(businessCallback: CommonListener<*>, scene: Int) {
        // Loading shows before the status request, and the event listener is added after it.
        // The status callback removes the listener again when no page opens.
        DialogHelper.showLoading()
        val eventListener = RealNameEventListener(businessCallback)
        AccountApi.instance.getIdentityStatus(RealNameStatusCallback(businessCallback, scene, eventListener))
        OperationEventReporter.addListener(eventListener)
    }

    /**
     * 提交实名认证请求
     */
    internal fun submitRealName(idCardNumber: String, realName: String) {
        // RealNameResultCallback handles the result.
        AccountManager.instance.verifyIdentity(idCardNumber, realName, RealNameResultCallback())
    }
}
