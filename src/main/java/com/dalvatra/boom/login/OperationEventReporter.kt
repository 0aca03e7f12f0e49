/*
 * Takes in operation events and forwards each one to the registered listeners on the main thread.
 * Events whose uploadEvent flag is set are also added to a list stored through SharedUtils under
 * "dataCollectionList" and posted to ApiEndpoint.POST_DATA in batches. The first cached event
 * starts a repeating Rx interval, and flushAndStop uploads what is stored and ends it. An upload
 * removes the stored list before sending, and UploadEventsResponse writes that batch back if the
 * request fails.
 */
package com.dalvatra.boom.login

import com.blankj.utilcode.util.ThreadUtils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.DataCollectionRequestRes
import com.dalvatra.boom.model.DataCollectionsRequestBodyRes
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.net.NetClient
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object OperationEventReporter {

    interface OperationEventListener {
        fun onOperationEvent(event: OperationEvent, params: Map<String, Any?>?)
    }

    private const val TAG = "OperationEventBusiness"
    /**
     * Serves as both the initial delay and the period, so the first tick comes 90 seconds after
     * startTimer.
     */
    private const val UPLOAD_INTERVAL_SECONDS = 90L

    private const val KEY_CODE = "code"
    private const val KEY_REASON = "reason"
    private const val KEY_EXTRA1 = "extra1"
    private const val KEY_EX_STR2 = "exStr2"
    
    private const val KEY_CACHE_MODE = "cache_mode"

    /**
     * Only read or changed inside posts to the main handler, so adds, removals and dispatch loops
     * run one after another on that thread.
     */
    private val listeners = mutableListOf<OperationEventListener>()

    /**
     * Null while no interval is running; cacheEvent starts one when it is null, and flushAndStop
     * sets it back to null.
     */
    private var timer: Subscription? = null

    /**
     * Every key is present even when its value is null. Example: buildEventMap(-2, "x") gives code
     * -2, reason "x", cache_mode true, and null extra1 and exStr2.
     */
    fun buildEventMap(code: Int, reason: String?, useCache: Boolean = true,
            extra: String? = null, exStr2: String? = null): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this[KEY_CODE] = code
            this[KEY_REASON] = reason
            this[KEY_CACHE_MODE] = useCache
            this[KEY_EXTRA1] = extra
            this[KEY_EX_STR2] = exStr2
        }
    }

    fun addListener(listener: OperationEventListener) {
        ThreadUtils.getMainHandler()
            .post { listeners.add(listener) }
    }

    fun removeListener(listener: OperationEventListener) {
        ThreadUtils.getMainHandler()
            .post { listeners.remove(listener) }
    }

    /**
     * Events with uploadEvent set need non-null params that hold an Int under code and a Boolean
     * under cache_mode, since cacheEvent reads both.
     */
    fun onOperationEvent(event: OperationEvent, params: Map<String, Any?>? = null) {
        ILogger.getLogger(TAG)
                .info("receive operation event: $event, has argument: ${!params.isNullOrEmpty()}")

        if (event.uploadEvent) {
            cacheEvent(event, params!!)
        }

        dispatchToListeners(event, params)
    }

    fun uploadCachedEvents() {
        val cachedEvents = loadCachedEvents()
        uploadEvents(cachedEvents)
    }

    /**
     * Uploads first and then stops the interval; the next cached event starts a new one.
     */
    fun flushAndStop() {
        uploadCachedEvents()
        timer?.unsubscribe()
        timer = null
    }

    private fun dispatchToListeners(event: OperationEvent, params: Map<String, Any?>?) {
        ThreadUtils.getMainHandler()
                .post { listeners.forEach { it.onOperationEvent(event, params) } }
    }

    private fun cacheEvent(event: OperationEvent, params: Map<String, Any?>) {
        if (timer == null) {
            startTimer()
        }

        val eventList = loadCachedEvents()
        eventList += DataCollectionRequestRes(params[KEY_CODE] as Int, event.eventId,
                params[KEY_REASON] as String?, System.currentTimeMillis()).apply {
            exStr1 = (params[KEY_EXTRA1])?.toString()
            exStr2 = (params[KEY_EX_STR2])?.toString()
        }

        // Example: with useCache true, the new list is stored while its size stays below
        // BATCH_LIMIT. Once it reaches the limit, or for any event with useCache false, the whole
        // list is uploaded, older entries included.
        if (eventList.size < BoomConstants.BATCH_LIMIT && (params[KEY_CACHE_MODE] as Boolean)) {
            ILogger.getLogger(TAG)
                .warn("upload in cache mode and cache size is less than 10,cache this upload")
            SharedUtils.putObject("dataCollectionList", eventList)
        } else {
            uploadEvents(eventList)
        }
    }

    private fun loadCachedEvents(): MutableList<DataCollectionRequestRes> =
            (SharedUtils.getObject("dataCollectionList") as MutableList<DataCollectionRequestRes>?) ?: mutableListOf()

    private fun startTimer() {
        // Observable.interval ticks on RxJava's computation scheduler, and observeOn moves the
        // tick, error and completion actions to the main thread.
        timer = Observable.interval(UPLOAD_INTERVAL_SECONDS, UPLOAD_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadTimerTickAction, UploadTimerErrorAction, UploadTimerCompletedAction)
    }

    private fun uploadEvents(events: List<DataCollectionRequestRes>) {
        if (events.isEmpty()) {
            ILogger.getLogger(TAG).warn("no cached event")
            return
        }

        // The stored list is removed before the request's result is known; only
        // UploadEventsResponse.onFailed writes this batch back.
        ILogger.getLogger(TAG).info("upload event")

        // 构建请求体
        val requestBody = DataCollectionsRequestBodyRes().apply {
            data = events
        }

        // 清除已上传的事件
        SharedUtils.removeKey("dataCollectionList")

        // 执行网络请求
        NetClient.requestWithBody(ApiEndpoint.POST_DATA, requestBody,
                UploadEventsResponse(events))
    }
}
