/*
 * Top-level forms of CommonListener's dispatch members that take the listener first and only
 * forward the call. dispatchResult defaults businessCode and errorMsg to the response's code and
 * message; both are null when the response itself is null.
 */
package com.dalvatra.boom.ext

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.lib.net.model.ErrorModel

/**
 * The dispatch functions of CommonListenerKt.kt in the form dispatchX(listener, ...).
 */

fun dispatchResult(
    listener: CommonListener<*>,
    data: CommonRes<*>?,
    businessCode: Int? = data?.code,
    errorMsg: String? = data?.message
) = listener.dispatchResult(data, businessCode, errorMsg)

/**
 * Either argument may be null, and both reach the listener unchanged.
 */
fun dispatchError(listener: CommonListener<*>, errorModel: ErrorModel?, throwable: Throwable?) =
    listener.dispatchError(errorModel, throwable)

fun dispatchBusinessCode(listener: CommonListener<*>, businessCode: BusinessCode) =
    listener.dispatchBusinessCode(businessCode)

/**
 * Also reachable through the generic dispatchCode extension below.
 */
fun dispatchCodeMessage(listener: CommonListener<*>, code: Int, message: String) =
    listener.dispatchCodeMessage(code, message)

/**
 * Same as dispatchCodeMessage: String listeners get the error JSON, CommonRes listeners a null
 * result with the code.
 */
fun <T> CommonListener<T>.dispatchCode(code: Int, message: String) = dispatchCodeMessage(code, message)
