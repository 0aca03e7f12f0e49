/*
 * Waits for the cashier dialog's outcome as an OperationEventReporter listener. A close event
 * becomes USER_CLOSE_PURCHASE, and a purchase success or failure forwards the "PurchaseResult"
 * from the event map. In every terminal case it unregisters before dispatching, so the wrapped
 * listener gets one result per registration.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.CommonRes

internal class CashierEventListener(private val listener: CommonListener<*>) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        when {
            event == OperationEvent.CLOSE_CASHIER_DIALOG -> {
                OperationEventReporter.removeListener(this)
                dispatchBusinessCode(listener, BusinessCode.USER_CLOSE_PURCHASE)
            }

            // For enum constants, === and the == used above compare the same way.
            event === OperationEvent.ORDER_PURCHASE_SUCCESS
                || event === OperationEvent.ORDER_PURCHASE_FAILED -> {
                OperationEventReporter.removeListener(this)
                // Both outcomes require a non-null map. The "PurchaseResult" entry must be a
                // CommonRes or absent, and an absent entry is forwarded as null.
                dispatchResult(listener, map!!["PurchaseResult"] as CommonRes<*>?)
            }

            else -> { }
        }
    }
}
