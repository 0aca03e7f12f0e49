/*
 * Reacts to the one-key login SDK's init result. It stores nothing in either case.
 */
package com.dalvatra.boom.login

import com.chuanglan.shanyan_sdk.listener.InitListener
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.lib.log.ILogger

/**
 * 闪验初始化结果：失败时记录日志并上报
 */
internal object OneKeyLoginInitListener : InitListener {

    override fun getInitStatus(code: Int, result: String?) {
        // A success code does nothing at all. Any other code is logged and reported with the code
        // and result text.
        if (code != BoomConstants.ErrorCodes.SHANYAN_SUCCESS) {
            ILogger.getLogger("BOOM").warn("one key login init failed, code: $code, result: $result")
            OperationEventReporter.onOperationEvent(OperationEvent.SHANYAN_INIT_ERROR,
                OperationEventReporter.buildEventMap(code, result))
        }
    }
}
