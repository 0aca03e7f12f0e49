/*
 * Reads one build property to tell whether the device is a tablet or a TV, and uses that to decide
 * how payment channels are ordered.
 */
package com.dalvatra.boom.utils

import android.content.Context

/**
 * 支付渠道排序
 */
object ChannelOrderHelper {

    /**
     * Tablets and TVs report it in ro.build.characteristics (phones say "default"). They seldom
     * have a payment app, so scanning the QR code with a phone comes first there.
     */
    fun preferScanPay(context: Context): Boolean {
        // When the property cannot be read, the device counts as a phone and false is returned.
        val characteristics = SystemPropertyReader.getSystemProperty(context, "ro.build.characteristics") ?: return false
        // This uses contains, not equals, so any value that includes "tablet" or "tv" matches.
        return characteristics.contains("tablet") || characteristics.contains("tv")
    }
}
