/*
 * Applies an order status result to the QR code dialog. The status is always stored on the dialog
 * first. Status 0 closes the dialog and reports both the close and the purchase success. Every
 * status other than 3 returns false.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.model.CommonRes

/***  二维码订单状态结果处理 */
class QrCodeResultAction(private val dialog: QRCodeDialog) : ((CommonRes<Boolean>?, Int) -> Boolean) {
    /**
     * 订单状态为 0 时关闭弹窗并通知购买成功；返回订单状态是否为 3
     */
    override fun invoke(res: CommonRes<Boolean>?, orderStatus: Int): Boolean {
        dialog.orderStatus = orderStatus
        when (orderStatus) {
            0 -> {
                dialog.dismiss()
                // The close event carries the status and is sent before the success event, which
                // carries the raw response.
                OperationEventReporter.onOperationEvent(
                    OperationEvent.CLOSE_QRCODE_DIALOG,
                    mapOf("order_status" to orderStatus)
                )
                OperationEventReporter.onOperationEvent(OperationEvent.ORDER_PURCHASE_SUCCESS, mapOf("PurchaseResult" to res))
                return false
            }
            3 -> return true
        }
        return false
    }
}
