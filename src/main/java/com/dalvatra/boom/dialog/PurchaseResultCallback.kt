/*
 * Maps a purchase result code onto the cashier dialog. Codes 0 and 3 dismiss it and broadcast
 * success or failure, with the response under PurchaseResult. Code 1 switches to the confirm-order
 * state, 2 to the network-error state, and any other code does nothing.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.model.CommonRes

internal class PurchaseResultCallback(private val dialog: CashierDialog) : Function2<CommonRes<Boolean>?, Int, Boolean> {
    override fun invoke(commonRes: CommonRes<Boolean>?, res: Int): Boolean {
        when (res) {
            0 -> {
                dialog.dismiss()
                val map = mutableMapOf<String, Any?>()
                map["PurchaseResult"] = commonRes
                OperationEventReporter.onOperationEvent(OperationEvent.ORDER_PURCHASE_SUCCESS, map)
            }
            1 -> {
                dialog.updateViewState(CashierDialog.STATE_CONFIRM_ORDER)
            }
            2 -> {
                dialog.updateViewState(CashierDialog.STATE_NETWORK_ERROR)
            }
            3 -> {
                dialog.dismiss()
                val map = mutableMapOf<String, Any?>()
                map["PurchaseResult"] = commonRes
                OperationEventReporter.onOperationEvent(OperationEvent.ORDER_PURCHASE_FAILED, map)
            }
            else -> {}
        }
        // The return value is false for every code, so callers get no signal from it.
        return false
    }
}
