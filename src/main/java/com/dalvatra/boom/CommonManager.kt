/*
 * Shared start-up helpers: logger setup, the HTTP timeout and appId, the common event listener,
 * Android account init, and a guarded token step. In that step the callback is wrapped in
 * WatchManTokenAction. The wrapped callback is either handed to the token request or run at once,
 * depending on a stored flag and the system config. Any exception thrown while starting the step
 * reaches the listener as GET_WATCHMAN_TOKEN_ERROR.
 */
package com.dalvatra.boom

import android.content.Context
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.ListenerManager
import com.dalvatra.boom.library.NetMobSecManager
import com.dalvatra.boom.net.HttpHolder
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.log.Log4jConfigure
import java.io.File

object CommonManager {

    /**
     * 获取手盾滑动验证凭证
     */
    private fun getWatchManToken(function: () -> Unit) {
        // The token is requested only when the stored isYDInitSuccess flag is true and yidunMode
        // is 0. Any other case skips the request and runs function directly.
        if (SharedUtils.getBoolean("isYDInitSuccess", false)
            && BoomRuntimeConfig.require().systemConfig.yidunMode == 0
        ) {
            //只有在成功初始化了手盾SDK时再调用获取Token方法
            NetMobSecManager.get().getToken(
                WatchManTokenCallback(function)
            )
        } else {
            function()
        }
    }

    /**
     * 获取网易手盾滑动验证凭证
     */
    fun <T> getWatchManTokenAndCatchException(
        listener: CommonListener<T>?,
        callback: () -> Unit
    ) {
        // Only exceptions thrown during this call are caught. The listener gets the exception's
        // message, or the code's default message when that is null, and the error is logged too.
        try {
            getWatchManToken(WatchManTokenAction(callback))
        } catch (e: Exception) {
            listener?.dispatchCodeMessage(
                BusinessCode.GET_WATCHMAN_TOKEN_ERROR.code,
                e.message ?: BusinessCode.GET_WATCHMAN_TOKEN_ERROR.message
            )
            ILogger.getLogger(BoomConstants.LOG_TAG).warn("get watch man token error", e)
        }
    }

    /**
     * 初始化安卓系统
     */
    fun <T> initAndroid(listener: CommonListener<T>) {
        AccountApi.instance.initAndroid(listener)
    }

    /**
     * http相关参数配置
     */
    fun initHttpConfig(appId: String?) {
        // The timeout is NETWORK_TIMEOUT_MS (20 s). appId is stored as given and may be null.
        HttpHolder.instance.setTimeout(BoomConstants.NETWORK_TIMEOUT_MS)
        HttpHolder.instance.api.appId = appId
    }

    /**
     * 初始化日志类封装
     */
    fun initLog(context: Context?) {
        // Setup happens only once, so the folder from the first call stays in use and later calls
        // just log a warning.
        if (!ILogger.isConfigured()) {
            // Log files go to filesDir/log4j/ under the name log, with a 5 × 1024 × 1024 =
            // 5,242,880-byte size.
            var config = Log4jConfigure.Builder.newBuilder()
                .useLogCat(false)
                .fileFolder(
                    context?.filesDir?.absolutePath + File.separator + "log4j" + File.separator
                )
                .fileName("log")
                .fileSize(5L * 1024L * 1024L)
            ILogger.init(config)
        } else {
            ILogger.getLogger(BoomConstants.LOG_TAG).warn("logger library already initialized")
        }
    }

    /**
     * 注册通用事件监听器
     */
    fun registerCommonEventListener(commonListener: CommonListener<String>) {
        ListenerManager.get().listener = commonListener
    }
}
