/*
 * Checks a purchase-limit reply before an order proceeds. A missing reply or result becomes
 * PURCHASE_ORDER_CHECK_ERROR. A non-zero code forwards the server result. A failed limit shows a
 * prompt dialog, and only a passing check continues to purchaseOrderBody.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.OrderBody
import com.dalvatra.boom.model.RechargeLimitRes

internal class PurchaseLimitListener(private val listener: CommonListener<*>, private val orderBody: OrderBody)
    : CommonListener<CommonRes<RechargeLimitRes?>?> {

    override fun onResult(res: CommonRes<RechargeLimitRes?>?, code: Int, message: String) {
        val limitRes = res?.result
        // This check runs before the code check, so a null result always yields the generic error,
        // even for a non-zero code.
        if (res == null || limitRes == null) {
            dispatchBusinessCode(listener, BusinessCode.PURCHASE_ORDER_CHECK_ERROR)
            return
        }
        if (code != 0) {
            dispatchResult(listener, res, code, message)
            return
        }

        // Blocking needs both limitSwitch == 1 and pass == false. For example, limitSwitch 0
        // continues even when pass is false. The blocked case requires non-null title and toast,
        // or the !! throws.
        if (limitRes.limitSwitch == 1 && !limitRes.pass) {
            PurchaseBusiness.showPromptStatic(limitRes.title!!, limitRes.toast!!, listener)
            return
        }
        PurchaseBusiness.purchaseOrderBody(orderBody, listener)
    }
}
