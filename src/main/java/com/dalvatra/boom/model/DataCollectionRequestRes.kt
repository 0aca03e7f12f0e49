/*
 * Builds a data-collection event record: the caller supplies the code, event id, reason and upload
 * time, and every other field is filled from device and runtime state when the object is
 * constructed.
 */
package com.dalvatra.boom.model

import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.utils.DensityUtils

class DataCollectionRequestRes(
    var code: Int,
    var eventId: Int,
    var reason: String?,
    var uploadTime: Long,
) : BaseModel() {
    var model: String? = Build.MODEL                     //手机型号
    var netType: String? = NetworkUtils.getNetworkType().name       //网络类型
    /**
     * Set at construction, separate from the caller-supplied uploadTime.
     */
    var opTime: Long = System.currentTimeMillis()              //操作系统时间
    /**
     * Reads BoomRuntimeConfig.require() on construction, as uuid, imei and oaid also do, so the
     * runtime config must be set up before this object is built.
     */
    var openId: String? = BoomRuntimeConfig.require().openId
    /**
     * Width and height are joined by a dash; for example, 1080 and 2340 give "1080-2340".
     */
    var resolution: String? =                            //分辨率
        ScreenUtils.getAppScreenWidth().toString() + "-" + ScreenUtils.getAppScreenHeight()
    var source: String? = BoomRuntimeConfig.channel              //来源
    var uuid: String? = BoomRuntimeConfig.require().uuid                //uuid
    var version: String? = Build.VERSION.RELEASE                //android 版本
    var imei: String? = BoomRuntimeConfig.require().imei                //imei
    var oaid: String? = BoomRuntimeConfig.require().oaid                //oaid
    var androidId: String? = DensityUtils.getAndroidId(Utils.getApp())   //androidId
    var exStr1: String? = null                          //备用
    var exStr2: String? = null                          //备用
}
