package com.dalvatra.boom.viewmodel

import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.CommonResponse
import com.dalvatra.lib.net.model.ErrorModel

/**
 * 反馈提交响应结果回调
 *
 * [onSuccess] - 根据返回码判定提交成功与否
 */
internal class FeedbackSubmitCallback(private val viewModel: FeedbackViewModel,
                             private val callback: (Boolean) -> Unit) : CommonResponse<Long>() {

    override fun onSuccess(commonRes: CommonRes<Long>) {
        super.onSuccess(commonRes)
        val flag = commonRes.code == BusinessCode.SUCCESS_CODE.code
        // A network failure gives false. The success event is reported by submit's callback.
        callback(flag)
    }

    override fun onFailed(model: ErrorModel?, e: Throwable?) {
        callback(false)
    }

}
