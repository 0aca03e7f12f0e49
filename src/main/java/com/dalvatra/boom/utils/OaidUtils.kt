package com.dalvatra.boom.utils

/**
 * OAID 工具类
 */
object OaidUtils {

    /**
     * An OAID is usable when it is not blank and not made only of zeros and dashes, which is what a
     * device with limited ad tracking returns.
     */
    fun isOaidValid(oaid: String?): Boolean =
        !oaid.isNullOrBlank() && oaid.any { it != '0' && it != '-' }
}
