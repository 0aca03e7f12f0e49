/*
 * Delivers results to a CommonListener in the shape its type argument asks for, which TypeResolver
 * resolves at runtime. A String or unresolvable type gets JSON text or an error result, a
 * CommonRes type gets the object itself or null with the code, and any other type throws
 * IllegalArgumentException. dispatchResult handles returned data, and dispatchCodeMessage handles
 * plain codes.
 */
package com.dalvatra.boom.ext

import com.blankj.utilcode.util.GsonUtils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.utils.ResultFactory
import com.dalvatra.boom.utils.TypeResolver
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.net.model.ErrorModel
import java.lang.reflect.ParameterizedType

private const val TAG = "CommonListener"

/**
 * 统一返回数据接口
 *
 * 1. 根据泛型类型选择直接返回 CommonRes<*>类型或者返回 CommonRes<*> 的 json 格式
 * 2. 强类型检测
 *
 *
 * @param data 返回结果
 * @param businessCode 状态码，默认取 data 的 code
 * @param errorMsg 错误信息，默认取 data 的 message
 *
 * @throws IllegalArgumentException
 */
fun <T> CommonListener<T>.dispatchResult(
    data: CommonRes<*>?,
    businessCode: Int? = data?.code,
    errorMsg: String? = data?.message
) {
    // The type is resolved again on every call, and a null resolution falls back to the JSON path.
    val targetTypes = TypeResolver.resolveTypeArguments(this.javaClass, CommonListener::class.java)
    when {
        targetTypes == null -> {
            ILogger.getLogger(TAG).debug("can't find listener ParameterizedType, default string type")
            dispatchJson(this, data, businessCode, errorMsg)
        }
        targetTypes[0] == String::class.java -> {
            ILogger.getLogger(TAG).debug("parse string type")
            dispatchJson(this, data, businessCode, errorMsg)
        }
        // Only the raw class is compared with the data's class; the inner type argument is checked
        // just for logging.
        data != null
                && targetTypes[0] is ParameterizedType
                && (targetTypes[0] as ParameterizedType).rawType == data.javaClass -> {
            if (data.result != null) {
                // A mismatch here is only logged as a warning, and the object is still dispatched
                // unchanged.
                if (data.result!!.javaClass != (targetTypes[0] as ParameterizedType).actualTypeArguments[0]) {
                    ILogger.getLogger(TAG).warn("raw type matched but parameter type mismatch")
                } else {
                    ILogger.getLogger(TAG).debug("raw type and parameter type matched")
                }
            } else {
                ILogger.getLogger(TAG).debug("raw type and parameter type matched")
            }
            dispatchRaw(this, data, businessCode, errorMsg)
        }
        // Null data for a non-String listener type is passed on as null, with the code and message
        // falling back to RETURN_DATA_ERROR when absent.
        data == null -> {
            dispatchRaw(this, data, businessCode, errorMsg)
        }
        else -> {
            throw IllegalArgumentException("raw type mismatch")
        }
    }
}

/**
 * Null data becomes RETURN_DATA_ERROR's JSON result carrying msg; otherwise the whole CommonRes is
 * serialized with Gson. The unchecked cast to T is reached only for String or unresolved listener
 * types.
 */
private fun <T> dispatchJson(
    listener: CommonListener<T>,
    commonRes: CommonRes<*>?,
    code: Int? = commonRes?.code,
    msg: String? = commonRes?.message
) = listener.onResult(
    commonRes?.run {
        GsonUtils.toJson(commonRes) as T
    } ?: BusinessCode.RETURN_DATA_ERROR.jsonResult(msg) as T,
    code ?: BusinessCode.RETURN_DATA_ERROR.code,
    msg ?: BusinessCode.RETURN_DATA_ERROR.message
)

private fun <T> dispatchRaw(
    listener: CommonListener<T>,
    commonRes: CommonRes<*>?,
    code: Int? = commonRes?.code,
    msg: String? = commonRes?.message
) = listener.onResult(
    commonRes as T,
    code ?: BusinessCode.RETURN_DATA_ERROR.code,
    msg ?: BusinessCode.RETURN_DATA_ERROR.message
)

/**
 * Gives the listener no result object, only the code and message.
 */
private fun <T> dispatchCode(listener: CommonListener<T>, code: Int, message: String) =
    listener.onResult(
        null,
        code,
        message
    )

/**
 * Wraps the code and message into a ResultFactory error result for String or unresolved listener
 * types.
 */
private fun <T> dispatchErrorResult(listener: CommonListener<T>, errorCode: Int, errorMsg: String) =
    listener.onResult(
        ResultFactory.createErrorResult(errorMsg, errorCode) as T,
        errorCode,
        errorMsg
    )

/**
 * Api调用异常兼容
 */
fun <T> CommonListener<T>.dispatchError(errorModel: ErrorModel?, throwable: Throwable?) =
    this.dispatchCodeMessage(
        errorModel?.errorCode ?: BusinessCode.RETURN_DATA_ERROR.code,
        errorModel?.errorMsg ?: (throwable?.message ?: BusinessCode.RETURN_DATA_ERROR.message)
    )

/**
 * Sends the enum's code and message through the same type-based routing as dispatchCodeMessage.
 */
fun <T> CommonListener<T>.dispatchBusinessCode(businessCode: BusinessCode) =
    this.dispatchCodeMessage(
        businessCode.code,
        businessCode.message
    )

/**
 * 给拥有状态码的业务使用
 */
fun <T> CommonListener<T>.dispatchCodeMessage(code: Int, message: String) {
    val targetTypes = TypeResolver.resolveTypeArguments(this.javaClass, CommonListener::class.java)
    when {
        targetTypes == null -> {
            ILogger.getLogger(TAG).debug("can't find listener ParameterizedType, default string type")
            dispatchErrorResult(this, code, message)
        }
        targetTypes[0] == String::class.java -> {
            ILogger.getLogger(TAG).debug("string type")
            dispatchErrorResult(this, code, message)
        }
        // Only the raw class CommonRes is checked, and its type argument is ignored.
        targetTypes[0] is ParameterizedType
                && (targetTypes[0] as ParameterizedType).rawType == CommonRes::class.java -> {
            ILogger.getLogger(TAG).debug("raw type matched")
            dispatchCode(this, code, message)
        }
        else -> {
            throw IllegalArgumentException("raw type mismatch")
        }
    }
}
