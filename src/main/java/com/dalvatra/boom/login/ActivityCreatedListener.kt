/*
 * Turns the next activity creation into a one-shot signal for the callback passed in.
 */
package com.dalvatra.boom.login

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.lib.log.ILogger

/**
 * 监听activity生命周期，仅关心创建时机，回调后即移除自身
 */
class ActivityCreatedListener(private val callback: () -> Unit)
    : Utils.ActivityLifecycleCallbacks() {

    override fun onActivityCreated(activity: Activity) {
        // Unregisters before anything else, so later activity creations never run the callback
        // again.
        ActivityUtils.removeActivityLifecycleCallbacks(this)
        ILogger.getLogger("BOOM").info("activity $activity created, ready to next")
        callback.invoke()
    }
}
