/*
 * Handles the reply to an event batch upload from OperationEventReporter. Success is only logged,
 * and failure stores the same batch back under dataCollectionList, where loadCachedEvents picks it
 * up for the next upload.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.model.DataCollectionRequestRes
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.net.model.ErrorModel
import com.dalvatra.lib.net.response.BaseResponse

class UploadEventsResponse(private val events: List<DataCollectionRequestRes>) : BaseResponse<String>() {

    override fun onSuccess(body: String) {
        ILogger.getLogger("OperationEventBusiness").debug("uploadData onSuccess")
    }

    override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
        // 上传失败，将数据回存缓存
        SharedUtils.putObject("dataCollectionList", events)
    }
}
