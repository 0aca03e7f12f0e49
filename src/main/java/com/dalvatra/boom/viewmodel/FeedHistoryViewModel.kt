/*
 * Holds paged feedback history and fetches the next page on request. Each response is handled by
 * FeedHistoryCallback, which receives this model and the caller's completion block.
 */
package com.dalvatra.boom.viewmodel

import android.databinding.ObservableBoolean
import com.dalvatra.boom.model.FeedbackHistoryRes
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.lib.net.NetClient
import com.dalvatra.lib.net.request.RequestParams

class FeedHistoryViewModel : BaseDialogViewModel() {


    /**
     * Observable flag for data binding; loadHistory itself never changes it.
     */
    val loading = ObservableBoolean(false)

    /**
     * Grows across pages, and its last item is the cursor for the next request.
     */
    val history = mutableListOf<FeedbackHistoryRes>()




    fun loadHistory(block: (Boolean) -> Unit) {
        // The request runs asynchronously; block is invoked later by the callback, not by this
        // method.
        NetClient.request(ApiEndpoint.FEEDBACK_HISTORY,
            RequestParams().also {
                it.put("size", 20)
                // With an empty history, no feedbackId is sent. Otherwise the last loaded item's
                // feedbackId goes with the page size of 20, so history must be appended in load
                // order.
                if (history.isNotEmpty()) {
                    it.put("feedbackId",
                        history.last().feedbackId)
                }

            }, FeedHistoryCallback(this, block))
    }
}
