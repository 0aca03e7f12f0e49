/*
 * Reads "qrcode_url" from the QR code dialog's arguments, defaulting to an empty string.
 */
package com.dalvatra.boom.dialog

class QrCodeUrlArgument(private val dialog: QRCodeDialog) : (() -> String) {


    override fun invoke(): String {
        return dialog.arguments!!.getString("qrcode_url") ?: ""
    }

}
