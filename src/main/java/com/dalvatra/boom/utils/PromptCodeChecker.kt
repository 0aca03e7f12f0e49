/*
 * Checks that an argument map carries the expected prompt code under the "promptCode" key. It logs
 * a warning and returns false when the map or the entry is missing, or when the values differ.
 */
package com.dalvatra.boom.utils

import com.dalvatra.lib.log.ILogger

/**
 * Description : 检查提示码工具类
 */
object PromptCodeChecker {
    const val TAG = "CheckUtils"

    fun checkPromptCode(promptCode: Int, args: Map<String, Any?>?): Boolean {
        if (args == null) {
            ILogger.getLogger(TAG).warn("check prompt code failed, argument is null")
            return false
        }

        val code = args["promptCode"]

        if (code == null) {
            ILogger.getLogger(TAG).warn("check prompt code failed, argument is null")
            return false
        }

        if (code as Int != promptCode) {
            ILogger.getLogger(TAG).warn("check prompt code failed, except: $promptCode, actual: $code")
            return false
        }

        return true
    }
}
