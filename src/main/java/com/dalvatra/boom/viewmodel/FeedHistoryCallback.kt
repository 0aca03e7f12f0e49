/*
 * Handles one page of feedback history. On a success business code it appends the returned items
 * to the view model's history and reports true. A non-success code or a transport failure reports
 * false and leaves the list as it was.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.FeedbackHistoryRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class FeedHistoryCallback(private val viewModel: FeedHistoryViewModel, private val callback: (Boolean) -> Unit) : CommonResponse<List<FeedbackHistoryRes>> () {

    override fun onSuccess(commonRes: CommonRes<List<FeedbackHistoryRes>>) {
        super.onSuccess(commonRes)
        if (commonRes.code == BusinessCode.SUCCESS_CODE.code) {
            val resultList = commonRes.result
            // The list grows with each page rather than being replaced, so asking for the same
            // page twice adds its items twice.
            viewModel.history.addAll(resultList)
            // 一页满20条时认为还有更多
            viewModel.loading.set(resultList.size >= 20)
            callback(true)
        } else {
            callback(false)
        }
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        callback(false)
    }

}
