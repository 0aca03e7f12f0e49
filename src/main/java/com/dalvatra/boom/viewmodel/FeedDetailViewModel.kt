/*
 * Fetches the details of one feedback record from the server by its id.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.model.FeedbackDetailRes
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.lib.net.NetClient
import com.dalvatra.lib.net.request.RequestParams

class FeedDetailViewModel: BaseDialogViewModel() {

    fun loadFeedbackDetail(feedbackId: Long,callback: (FeedbackDetailRes?) -> Unit) {

        // Sends the id as feedbackId. The result, which may be null, reaches the caller only
        // through callback, wrapped in FeedbackDetailCallback.
        NetClient.request(ApiEndpoint.FEEDBACK_DETAILS,
            RequestParams().also {
                it.put("feedbackId",feedbackId)
            }, FeedbackDetailCallback(callback))

    }




}
