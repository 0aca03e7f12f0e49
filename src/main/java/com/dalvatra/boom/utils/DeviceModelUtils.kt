/*
 * Returns the build's brand and model strings exactly as the system reports them.
 */
package com.dalvatra.boom.utils

import android.os.Build

/**
 * 手机品牌与型号
 */
object DeviceModelUtils {

    fun getPhoneBrand(): String = Build.BRAND

    fun getPhoneModel(): String = Build.MODEL
}
