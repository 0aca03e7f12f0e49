/*
 * Puts a token that came with STATUS_OK into the shared request-header interceptor. Any other code
 * is only logged. function runs in both cases, so the next step never waits on success.
 */
package com.dalvatra.boom

import com.dalvatra.boom.net.HttpHolder
import com.dalvatra.lib.log.ILogger
import com.netease.mobsec.GetTokenCallback

/**
 * 易盾token结果：成功时放入请求头，无论成功与否都继续执行[function]
 */
internal class WatchManTokenCallback(private val function: () -> Unit) : GetTokenCallback {

    override fun onResult(code: Int, msg: String?, token: String?) {
        if (code == BoomConstants.HttpStatus.STATUS_OK) {
            HttpHolder.instance.requestHeaderInterceptor.setCToken(token)
        } else {
            ILogger.getLogger(BoomConstants.LOG_TAG).warn("get watch man token failed, code: $code, msg: $msg")
        }
        function()
    }
}
