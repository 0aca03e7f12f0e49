/*
 * Boolean callback. True builds a CommonRes with SUCCESS_CODE whose result is the phone info
 * stored under the key "ShanYanPhoneInfoRes" and dispatches it; false dispatches RETURN_DATA_ERROR
 * with no result.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.ext.dispatchBusinessCode
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.utils.SharedUtils

/**
 * 闪验取号结果：成功时回调缓存的手机号信息，否则回调RETURN_DATA_ERROR
 */
internal class PhoneInfoCallback(private val listener: CommonListener<String>) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            CommonRes<ShanYanPhoneInfoRes>().apply {
                code = BusinessCode.SUCCESS_CODE.code
                message = BusinessCode.SUCCESS_CODE.message
                // The nullable cast lets a null stored value through, and the response then still
                // carries SUCCESS_CODE, now with a null result.
                result = SharedUtils.getObject("ShanYanPhoneInfoRes") as ShanYanPhoneInfoRes?
            }.let { dispatchResult(listener, it) }
        } else {
            listener.dispatchBusinessCode(BusinessCode.RETURN_DATA_ERROR)
        }
    }
}
