/*
 * Listens for one feed-type choice, stores it in the feedback view model, and removes itself on
 * either a choice or a cancel.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.login.OperationEventReporter.OperationEventListener
import com.dalvatra.boom.enums.FeedType
import com.dalvatra.boom.enums.OperationEvent

class FeedTypeSelectListener(private val viewModel: FeedbackViewModel): OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, extras: Map<String, Any?>?) {
        if (event == OperationEvent.SELECT_FEED_TYPE) {
            //FeedType方式选择
            val feedType = extras!!["feed_type_key"]
            // A missing key skips the update. Null extras or a value that is not a FeedType throws
            // before the listener is removed.
            if (feedType != null) {
                viewModel.feedType.set(feedType as FeedType)
            }
            OperationEventReporter.removeListener(this)
        } else if (event == OperationEvent.SELECT_FEED_TYPE_CANCEL) {
            //用户取消选择
            OperationEventReporter.removeListener(this)
        }
    }

}
