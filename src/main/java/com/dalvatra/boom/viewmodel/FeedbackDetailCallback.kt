/*
 * Turns the feedback detail response into one nullable callback. The result is passed on only for
 * the success code. A non-success code and a transport failure both give null, so the caller
 * cannot tell them apart.
 */
package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.FeedbackDetailRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

internal class FeedbackDetailCallback(private val callback: (FeedbackDetailRes?) -> Unit): CommonResponse<FeedbackDetailRes>() {

    override fun onSuccess(commonRes: CommonRes<FeedbackDetailRes>) {
        super.onSuccess(commonRes)
        if (commonRes.code == BusinessCode.SUCCESS_CODE.code) {
            callback(commonRes.result)
        } else {
            callback(null)
        }
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        callback(null)
    }
}
