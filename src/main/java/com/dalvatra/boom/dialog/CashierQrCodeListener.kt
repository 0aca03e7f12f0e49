/*
 * Waits for the QR-code dialog to close, then unregisters itself. It dismisses the cashier when
 * order_status is 0 and otherwise polls the order status once.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter

class CashierQrCodeListener(private val dialog:CashierDialog):OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(operationEvent: OperationEvent, params: Map<String, Any?>?) {
        if (operationEvent == OperationEvent.CLOSE_QRCODE_DIALOG) {
            OperationEventReporter.removeListener(this@CashierQrCodeListener)
            // A null params map only unregisters and leaves the dialog untouched.
            params?.run {
                if (get("order_status") as Int == 0) {
                    dialog.dismiss()
                } else {
                    dialog.pollOrderStatus(0, 1)
                }
            }
        }
    }
}
