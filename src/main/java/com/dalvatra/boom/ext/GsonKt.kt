/*
 * Serializes any value, null included, to JSON through GsonUtils, both as a function and as an
 * extension.
 */
package com.dalvatra.boom.ext

import com.blankj.utilcode.util.GsonUtils

/**
 * GsonUtils 静态工具方法扩展
 */

fun toJson(any: Any?): String = GsonUtils.toJson(any)

@JvmName("toJsonExt")
fun Any?.toJson(): String = toJson(this)
