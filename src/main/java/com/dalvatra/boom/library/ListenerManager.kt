/*
 * Holds one nullable CommonListener<String> on a shared, lazily created instance, so one part of
 * the app can set it and another can read it.
 */
package com.dalvatra.boom.library

import com.dalvatra.boom.callback.CommonListener

class ListenerManager {
    var listener : CommonListener<String>?= null

    companion object  {
        // 双重检查加锁的懒加载单例
        @JvmStatic
        var instance: ListenerManager? = null
            get() {
                if (field == null) {
                    synchronized(ListenerManager::class.java) {
                        if (field == null) {
                            field = ListenerManager()
                        }
                    }
                }
                return field
            }

        /**
         * The instance getter replaces null before returning, so the !! here cannot fail.
         */
        fun get(): ListenerManager {
            return instance!!
        }
    }
}
