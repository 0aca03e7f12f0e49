package com.dalvatra.boom.model

import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import java.util.ArrayList
import java.util.Locale

/**
 * 产品反馈
 *
 * @property issueTime 反馈时间
 * @property issueType 反馈类型
 * @property issue 反馈内容
 * @property contact 联系方式
 * @property version 版本号
 * @property language 语言
 * @property netType 网络类型
 * @property resolution 屏幕分辨率
 * @property model 手机型号
 * @property logFile "log文件"
 * */
class FeedbackRequest (
    var contact: String, var issue: String, var issueTime: Long, var issueType: Int,
) : BaseModel() {
    /**
     * These values are read once, when the request is constructed, so they describe the device at
     * that moment.
     */
    var language: String? = Locale.getDefault().language
    var model = Build.BRAND + "-" + Build.MODEL
    var netType = NetworkUtils.getNetworkType().name
    /**
     * Width then height, so a 1080 by 2340 screen gives "1080x2340".
     */
    var resolution = ScreenUtils.getScreenWidth().toString() + "x" + ScreenUtils.getScreenHeight()
    var version: String = Build.VERSION.RELEASE
    var logFile = ""
    var screenshots: MutableList<String> = ArrayList()
}
