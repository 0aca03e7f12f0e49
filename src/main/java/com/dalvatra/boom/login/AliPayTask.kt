/*
 * Runs the Alipay SDK's payV2 call for the given order string in the background, using whichever
 * activity is on top, then reports the outcome to the listener. If no activity is available, the
 * background step returns null and the listener gets PURCHASE_ALI_PAY_ERROR instead of a result.
 */
package com.dalvatra.boom.login

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.toJson
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.lib.log.ILogger

internal class AliPayTask(private val payInfo: String?, private val listener: CommonListener<String>) :
        ThreadUtils.SimpleTask<Map<String, String>?>() {
    override fun onSuccess(result: Map<String, String>?) {
        // A null map only comes from doInBackground when there was no top activity.
        result?.let {
            val jsonStr = it.toJson()
            val msg = it["memo"] ?: ""
            val status = it["resultStatus"]
            ILogger.getLogger("BOOM").debug("alipay onSuccess and result is $jsonStr")
            // If the map has no resultStatus key, the code passed on is -1. The full map goes out
            // as JSON, and memo becomes the message.
            listener.onResult(jsonStr, status?.toInt() ?: -1, msg)
        } ?: run {
            dispatchBusinessCode(listener, BusinessCode.PURCHASE_ALI_PAY_ERROR)
            ILogger.getLogger("BOOM").warn("startAliPay method , activity is null")
        }
    }

    override fun doInBackground(): Map<String, String>? {
        val activity = ActivityUtils.getTopActivity()
        // The second argument to payV2 is true.
        return if (activity != null) PayTask(activity).payV2(payInfo, true) else null

    }
}
