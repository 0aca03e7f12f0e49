package com.dalvatra.boom.login

import android.os.Bundle
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.utils.DialogHelper

internal class RealNameStatusCallback(
    private val listener: CommonListener<*>,
    private val scene: Int,
    private val eventListener: OperationEventReporter.OperationEventListener
) : CommonListener<CommonRes<Boolean>> {

    override fun onResult(res: CommonRes<Boolean>?, code: Int, message: String) {
        // Dismisses the loading that startRealName showed, whatever the outcome.
        DialogHelper.dismissLoading()
        // Any nonzero code is passed through as is. With code 0 the body must be non-null.
        // Without a page, no real-name event can end the flow, so its listener goes now.
        if (code != 0) {
            OperationEventReporter.removeListener(eventListener)
            dispatchResult(listener, res)
        } else if (res!!.result) {
            // 此账号已实名
            OperationEventReporter.removeListener(eventListener)
            dispatchBusinessCode(listener, BusinessCode.ACCOUNT_ALREADY_REAL_NAME)
        } else {
            // 把场景传到实名认证页面中
            val paramsBundle = Bundle().apply {
                // The scene travels in the bundle under this key to the verification page.
                putInt("realNameVerifyScene", scene)
            }
            DialogLauncher.instance
                .showRealNameAuthenticationDialog(paramsBundle)
        }
    }
}
