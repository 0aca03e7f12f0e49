/*
 * On every timer emission, ignoring the tick value, it uploads the cached events.
 */
package com.dalvatra.boom.login

import rx.functions.Action1

/**
 * 定时上报缓存的运营事件
 */
internal object UploadTimerTickAction : Action1<Long> {

    override fun call(tick: Long?) {
        OperationEventReporter.uploadCachedEvents()
    }
}
