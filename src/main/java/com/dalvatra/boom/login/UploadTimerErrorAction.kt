/*
 * Error handler for the upload timer's subscription. It logs the throwable, which may be null.
 */
package com.dalvatra.boom.login

import com.dalvatra.lib.log.ILogger
import rx.functions.Action1

/**
 * 上报定时器出错时记录日志
 */
internal object UploadTimerErrorAction : Action1<Throwable> {

    override fun call(e: Throwable?) {
        ILogger.getLogger("OperationEventBusiness").warn("upload timer error", e)
    }
}
