/*
 * Completion handler for the upload timer's subscription. It writes one info line and nothing
 * else.
 */
package com.dalvatra.boom.login

import com.dalvatra.lib.log.ILogger
import rx.functions.Action0

/**
 * 上报定时器结束时记录日志
 */
internal object UploadTimerCompletedAction : Action0 {

    override fun call() {
        ILogger.getLogger("OperationEventBusiness").info("upload timer completed")
    }
}
