/*
 * Checks a recharge limit before purchasing. Any non-zero code or missing result collapses to a
 * generic PURCHASE_ORDER_CHECK_ERROR. A failed limit is reported as a new result coded
 * PURCHASE_ORDER_CHECK_LIMIT, and a passing check calls PurchaseBusiness.purchase.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.OrderBody
import com.dalvatra.boom.model.RechargeLimitRes

internal class RechargeLimitListener(private val listener: CommonListener<*>, private val orderBody: OrderBody)
    : CommonListener<CommonRes<RechargeLimitRes?>?> {

    override fun onResult(res: CommonRes<RechargeLimitRes?>?, code: Int, message: String) {
        val limitRes = res?.result
        // Unlike PurchaseLimitListener, the server's own code and message are not forwarded here.
        if (code != 0 || limitRes == null) {
            dispatchCodeMessage(listener, BusinessCode.PURCHASE_ORDER_CHECK_ERROR.code, BusinessCode.PURCHASE_ORDER_CHECK_ERROR.message)
            return
        }
        if (limitRes.limitSwitch == 1 && !limitRes.pass) {
            // The limit's title becomes the message and its toast becomes the result string, so
            // the caller gets the prompt text instead of a dialog.
            val newRes = CommonRes<String>()
            newRes.code = BusinessCode.PURCHASE_ORDER_CHECK_LIMIT.code
            newRes.message = limitRes.title
            newRes.result = limitRes.toast
            dispatchResult(listener, newRes)
            return
        }
        PurchaseBusiness.purchase(orderBody, listener)
    }
}
