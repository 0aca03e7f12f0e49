/*
 * Being a () -> Unit, it fits any plain callback parameter while holding its CashierDialog.
 */
package com.dalvatra.boom.dialog

/**
 * Runs when the WeChat H5 pay page closes; the order status is then polled, as after Alipay.
 */
class H5PaymentCallback(private val dialog: CashierDialog) : () -> Unit {
    override fun invoke() {
        dialog.pollOrderStatus(1000, 3)
    }
}
