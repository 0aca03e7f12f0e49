/*
 * Reads the "purchase_channel" argument of the QR code dialog; the key must hold a
 * PurchaseChannel, or the cast throws.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.PurchaseChannel

/***  读取支付渠道参数 */
class PurchaseChannelArgument(private val dialog: QRCodeDialog) : (() -> PurchaseChannel) {
    override fun invoke(): PurchaseChannel {
        return dialog.arguments!!.getSerializable("purchase_channel") as PurchaseChannel
    }
}
