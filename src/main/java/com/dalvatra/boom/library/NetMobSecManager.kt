/*
 * Wraps the WatchMan security SDK behind a lazily created shared instance. init starts the SDK
 * with a fixed business id and a default WatchManConf, and getToken requests a token. Both pass
 * their nullable callbacks straight through and log one line per call.
 */
package com.dalvatra.boom.library

import android.content.Context
import com.dalvatra.lib.log.ILogger
import com.netease.mobsec.GetTokenCallback
import com.netease.mobsec.InitCallback
import com.netease.mobsec.WatchMan
import com.netease.mobsec.WatchManConf

/**
 * 描述：网易盾管理
 */
class NetMobSecManager private constructor() {

    /**
     * 初始化网易易盾
     *
     * @param context 外面传入的context
     */
    fun init(context: Context, callback: InitCallback?) {
        val conf = WatchManConf()
        ILogger.getLogger(TAG).info("net mob init")
        WatchMan.init(context, "YOUR_BUSINESS_ID", conf, callback)
    }

    fun getToken(callback: GetTokenCallback?) {
        ILogger.getLogger(TAG).info("get token")
        // No value is returned here, and the outcome arrives through the callback.
        WatchMan.getToken(2000, callback)
    }

    companion object {
        const val TAG = "NetMobSecManager"

        // 双重检查加锁的懒加载单例
        @JvmStatic
        var instance: NetMobSecManager? = null
            get() {
                if (field == null) {
                    synchronized(NetMobSecManager::class.java) {
                        if (field == null) {
                            field = NetMobSecManager()
                        }
                    }
                }
                return field
            }

        @Synchronized
        fun get(): NetMobSecManager {
            return instance!!
        }
    }
}
