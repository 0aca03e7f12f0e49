/*
 * Sends periodic anti-addiction heartbeats from a handler on the main looper and shows a single
 * logout prompt when the server asks for one. startTimer sets the interval and posts one delayed
 * message. handleMessage turns it into a heartbeat request that carries the running count and the
 * interval. handleMessage does not repost the message itself, and timerStarted only stops
 * startTimer from posting twice. promptListener is shared with LogoutPromptListener, so only one
 * logout prompt listener is registered at a time.
 */
package com.dalvatra.boom.login

import android.os.Looper
import android.os.Message
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.ListenerManager
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.auth.AccountApi
import com.dalvatra.boom.utils.PromptCodeChecker
import com.dalvatra.lib.util.BaseHandler
import com.dalvatra.lib.util.callbacks.HandlerCallback

object AntiAddictionManager : HandlerCallback {

    @JvmField
    val instance = this

    /**
     * 心跳时间间隔
     */
    internal var intervalSeconds = 30
    /**
     * 统计心跳包个数
     */
    internal var heartbeatCount = 0

    private var promptListener: LogoutPromptListener? = null
    private var timerStarted = false
    const val TIMER_MESSAGE_WHAT = 1
    /**
     * The handler is bound to the main looper, so handleMessage and sendHeartbeat run on the main
     * thread.
     */
    internal var handler: BaseHandler? = BaseHandler(Looper.getMainLooper(), this)

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            TIMER_MESSAGE_WHAT -> sendHeartbeat()
        }
    }

    /** 开启心跳定时器 */
    fun startTimer() {
        val systemConfig2 = BoomRuntimeConfig.require().systemConfig
        // The interval has a floor of 30 seconds. A config value of 20 gives 30, and 60 gives 60,
        // which means a delay of 60000 ms.
        intervalSeconds = if (systemConfig2.antiAddictionInterval >= 30)
            systemConfig2.antiAddictionInterval else 30
        // A second call still updates intervalSeconds but posts no second message.
        if (!timerStarted) {
            timerStarted = true
            handler?.delaySend(TIMER_MESSAGE_WHAT, intervalSeconds * 1000)
        }
    }

    /** 开始防沉迷统计 */
    fun startStatistics() = startTimer()

    /** 立即上报一次防沉迷统计 */
    fun reportStatistics() {
        // The answer schedules the next heartbeat, so the pending one goes: one heartbeat at a time.
        handler?.removeMessages(TIMER_MESSAGE_WHAT)
        sendHeartbeat()
    }

    /** 防沉迷心跳上报 */
    private fun sendHeartbeat() {
        // The count goes up before the request, so the first heartbeat sends 1. stopTimer does not
        // reset it.
        heartbeatCount += 1
        AccountApi.instance.activateAntiAddiction(heartbeatCount, intervalSeconds,
                CheckPollListener())
    }

    /** 停止心跳定时器 */
    fun stopTimer() {
        handler?.removeMessages(TIMER_MESSAGE_WHAT)
        timerStarted = false
    }

    internal fun showAntiAddictionPrompt(res: CommonRes<Boolean>?, code: Int, message: String) {
        // While one prompt listener is registered, later prompt requests are dropped.
        if (promptListener != null)
            return
        promptListener = LogoutPromptListener(code, message)
        OperationEventReporter.addListener(promptListener!!)
    }

    internal fun notifyAntiAddictionListener(res: CommonRes<Boolean>?, code: Int, message: String) {
        // Requires ListenerManager.instance to be set, because !! throws otherwise. The global
        // listener itself may be null.
        val callback = ListenerManager.instance!!.listener
        callback?.dispatchResult(res, code, message)
    }

    class LogoutPromptListener(var code: Int,
                               var message: String) : OperationEventReporter.OperationEventListener {
        override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
            if (event == OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM
                    || event == OperationEvent.PROMPT_DIALOG_CLICK_CANCEL) {
                // Clicks whose prompt code does not match this listener's code are ignored.
                if (!PromptCodeChecker.checkPromptCode(code, map))
                    return
                // logout also stops the heartbeat timer.
                AccountManager.logout()
                val callback = ListenerManager.instance!!.listener
                callback?.dispatchCodeMessage(BusinessCode.USER_LOGOUT.code, message)
                // Clearing the shared field lets showAntiAddictionPrompt register a new listener
                // later.
                OperationEventReporter.removeListener(promptListener!!)
                promptListener = null
            }
        }
    }
}
