/*
 * Listens for one feed-time choice and writes the chosen time into the feedback view model. It
 * unregisters itself after either a choice or a cancel, so each registration handles a single
 * pick.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.login.OperationEventReporter.OperationEventListener
import com.dalvatra.boom.enums.OperationEvent

/**
 * 选择时间监听响应
 */
class FeedTimeSelectListener(private val viewModel: FeedbackViewModel): OperationEventListener {

    /**
     * 操作事件监听响应
     *
     * @param event 事件类别
     * @param extras 事件附加数据Map， 具体数据类型，由各个事件的对应业务逻辑处理者自行约定
     */
    override fun onOperationEvent(event: OperationEvent, extras: Map<String, Any?>?) {

        if (event == OperationEvent.SELECT_FEED_TIME) {
            //选择时间
            val time = extras!!["feed-time-key"]
            // A missing key leaves the timestamp unchanged but still unregisters. Null extras or a
            // non-Long value throws before unregistering.
            if (time != null) {
                viewModel.timestamp.set(time as Long)
            }
            OperationEventReporter.removeListener(this)
        } else if (event == OperationEvent.SELECT_FEED_TIME_CANCEL) {
            //取消选择
            OperationEventReporter.removeListener(this)
        }
    }
}
