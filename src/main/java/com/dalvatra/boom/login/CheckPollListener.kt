/*
 * Handles each anti-addiction poll reply. The next poll is always scheduled first. Then, for a
 * non-null reply, the heartbeat count is reset and a business-error code leads to either a UI
 * prompt or a listener notification, chosen by BoomConstants.showUi.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.isBusinessErrorCode
import com.dalvatra.boom.model.CommonRes

internal class CheckPollListener : CommonListener<CommonRes<Boolean>?> {

    override fun onResult(res: CommonRes<Boolean>?, code: Int, message: String) {
        // 按间隔（秒）安排下一次轮询
        AntiAddictionManager.handler?.delaySend(AntiAddictionManager.TIMER_MESSAGE_WHAT, AntiAddictionManager.intervalSeconds * 1000)
        // Scheduling before this check keeps polling alive even when the reply is null. For
        // example, an intervalSeconds of 30 gives a 30000 ms delay. If the handler is null, no
        // next poll is scheduled.
        if (res == null) return

        // The reset happens only for a non-null reply, so null replies leave heartbeatCount
        // unchanged.
        AntiAddictionManager.heartbeatCount = 0

        // Replies whose code is not a business error stop here, after the reset.
        val processed = code.isBusinessErrorCode()
        if (processed) {
            if (BoomConstants.showUi) {
                AntiAddictionManager.showAntiAddictionPrompt(res, code, message)
            } else {
                AntiAddictionManager.notifyAntiAddictionListener(res, code, message)
            }
        }
    }
}
