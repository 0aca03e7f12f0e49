/*
 * Stateless helpers for dp-to-pixel conversion, a local-midnight timestamp, the Android ID, the
 * signing-certificate digest, phone masking and random numbers. The context-free pixel helpers use
 * the system resources' density, while the Context overload uses that context's density and keeps
 * the fraction.
 */
package com.dalvatra.boom.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.provider.Settings
import com.blankj.utilcode.util.EncryptUtils
import java.util.Calendar
import kotlin.random.Random

/**
 * 尺寸、时间与设备信息工具类
 */
object DensityUtils {

    /**
     * dp 转 px，按系统屏幕密度取整
     */
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Gives the same rounded result as dp2px. For example, 10dp at density 2.75 gives 27.5, plus
     * 0.5 is 28.0, which truncates to 28.
     */
    fun dpToPx(dp: Float): Int = dp2px(dp)

    /**
     * dp 转 px，不取整
     */
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /**
     * 今天 00:00 的毫秒时间戳
     */
    fun getTodayStart(): Long {
        // Calendar uses the default time zone, so today's date is kept and only the time fields
        // are cleared, giving local midnight.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Returns milliseconds since the epoch, on the same scale as getTodayStart, so the two can be
     * subtracted.
     */
    fun getNow(): Long = System.currentTimeMillis()

    /**
     * The lint warning on reading a hardware identifier is suppressed, and the nullable return
     * leaves null handling to the caller.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * 应用签名证书的 MD5（大写十六进制），取不到时为 null
     */
    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    fun getSignature(context: Context?): String? {
        // A null context or packageManager makes the whole chain null, which ends in the null
        // return below.
        val packageInfo = context?.packageManager?.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // Only the first certificate is hashed, and an empty signatures array also gives null.
        val signature = packageInfo?.signatures?.firstOrNull() ?: return null
        // The hash is taken over the certificate's encoded bytes, so it changes only when the
        // signing certificate changes.
        return EncryptUtils.encryptMD5ToString(signature.toByteArray())
    }

    /**
     * 隐藏手机号中间四位，如 13800000000 变为 138****0000；少于 8 位时原样返回
     */
    fun maskPhoneNumber(phone: String): String =
        if (phone.length < 8) phone else phone.replaceRange(3, phone.length - 4, "****")

    /**
     * [0, bound) 内的随机数
     */
    fun randomInt(bound: Int): Int = Random.nextInt(bound)
}
