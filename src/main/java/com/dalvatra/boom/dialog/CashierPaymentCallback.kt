/*
 * Ignores the result, code and message, and starts the cashier dialog's order-status polling.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.callback.CommonListener

class CashierPaymentCallback(private val dialog: CashierDialog) : CommonListener<String> {
    override fun onResult(result: String?, code: Int, message: String) {
        dialog.pollOrderStatus(1000, 3)
    }
}
