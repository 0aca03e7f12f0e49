/*
 * Turns events from the feedback flow into one result on the wrapped listener. An abort is sent as
 * the ABORT_FEED_BACK business code. Success is sent as a CommonRes that carries the
 * FeedbackResult with the success code and message. In both cases the listener first removes
 * itself from OperationEventReporter, so it reports at most once for each registration; other
 * events are ignored.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.FeedbackResult

/**
 * 观察反馈问题流程中的事件
 */
class FeedbackEventListener(private val listener: CommonListener<String>
) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        when (event) {
            OperationEvent.ABORT_FEED_BACK -> {
                OperationEventReporter.removeListener(this)
                listener.dispatchBusinessCode(BusinessCode.ABORT_FEED_BACK)
            }
            OperationEvent.FEED_BACK_SUCCESS -> {
                OperationEventReporter.removeListener(this)
                // The success event must carry a non-null map with a FeedbackResult under
                // "feed-back-result"; otherwise the !! or the cast throws.
                val result = map!!["feed-back-result"] as FeedbackResult
                CommonRes<FeedbackResult>().apply {
                    code = BusinessCode.SUCCESS_CODE.code
                    message = BusinessCode.SUCCESS_CODE.message
                    this.result = result
                }.let { dispatchResult(listener, it) }
            }
            else -> {}
        }
    }
}
