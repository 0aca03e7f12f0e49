/*
 * Reads "order_no" from the QR code dialog's arguments and gives an empty string when the key is
 * absent.
 */
package com.dalvatra.boom.dialog

/***  读取订单号参数 */
class OrderNoArgument(private val dialog: QRCodeDialog) : ((() -> String)) {
    override fun invoke(): String {
        return dialog.arguments!!.getString("order_no") ?: ""
    }
}
