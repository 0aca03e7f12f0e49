package com.dalvatra.boom.utils

import com.blankj.utilcode.util.GsonUtils

/**
 * Results handed to String listeners when no server data exists.
 */
object ResultFactory {

    /**
     * JSON such as {"code":-1002,"message":"返回数据异常"}, the shape of BusinessCode.jsonResult.
     */
    fun createErrorResult(message: String, code: Int): Any =
        GsonUtils.toJson(linkedMapOf<String, Any>("code" to code, "message" to message))
}
