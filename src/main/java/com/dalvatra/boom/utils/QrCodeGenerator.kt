/*
 * Encodes a string as a QR code with ZXing and copies it into an Android bitmap of the requested
 * size. It uses error-correction level Q, no quiet margin and UTF-8 text, and paints each set
 * module opaque black and each clear one opaque white.
 */
package com.dalvatra.boom.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

internal object QrCodeGenerator {

    fun createQrBitmap(content: String, codeWidth: Int, codeHeight: Int): Bitmap {
        val hintTable = LinkedHashMap<EncodeHintType, Any>().also {
            it[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
            // A margin of 0 lets the code fill the bitmap edge to edge with no white border.
            it[EncodeHintType.MARGIN] = 0
            it[EncodeHintType.CHARACTER_SET] = "UTF-8"
        }
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hintTable)
        val pixels = IntArray(codeWidth * codeHeight)
        for (y in 0 until codeHeight) {
            for (x in 0 until codeWidth) {
                if (matrix[x, y]) {
                    // Pixels are stored row-major at y * codeWidth + x, so with width 200 the
                    // point (3, 2) lands at index 403.
                    pixels[y * codeWidth + x] = 0xff000000.toInt()
                } else {
                    pixels[y * codeWidth + x] = 0xffffffff.toInt()
                }
            }
        }
        // RGB_565 has no alpha channel, and the alpha byte of both colours is dropped because only
        // opaque black and white are written.
        val bitmap = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight)
        return bitmap
    }
}
