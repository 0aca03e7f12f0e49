/*
 * Receives the image picker's result and inserts each chosen image into the feedback view model's
 * image list, just before its last element. It then unregisters itself and calls onDone. A cancel
 * event only unregisters, and onDone is not called.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.login.OperationEventReporter.OperationEventListener
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.ImageItemModel
import com.dalvatra.boom.view.FeedbackView

class ImageSelectListener(private val viewModel: FeedbackViewModel, private val onDone:()->Unit): OperationEventListener {

    /**
     * 操作事件监听响应
     *
     * @param event 事件类别
     * @param extras 事件附加数据Map， 具体数据类型，由各个事件的对应业务逻辑处理者自行约定
     */
    override fun onOperationEvent(event: OperationEvent, extras: Map<String, Any?>?) {
        if (event == OperationEvent.SELECT_FEED_IMAGE_CANCEL) {
            //取消选择图片回调
            OperationEventReporter.removeListener(this)
        } else if (event == OperationEvent.SELECT_FEED_IMAGE) {
            //选择图片回调
            //选择图片结果回来
            val list = extras!!["selected-images"] as List<*>
            for(item in list) {

                // Inserting at size - 1 keeps the existing final entry last; for example [A, end]
                // plus picks X and Y becomes [A, X, Y, end].
                viewModel.images.add(viewModel.images.size - 1,
                        item as ImageItemModel)
            }
            OperationEventReporter.removeListener(this)
            // Only the trailing entry is removed, and only once, whenever the list ends up longer
            // than MAX_PIC_COUNT.
            if (viewModel.images.size > FeedbackView.MAX_PIC_COUNT) {
                viewModel.images.removeAt(viewModel.images.size-1)
            }
            onDone()
        }
    }
}
