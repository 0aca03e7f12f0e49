/*
 * After the network-error dialog, waits for the user's retry choice and reruns the init step named
 * by choice with the original listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.enums.OperationEvent

/**
 * @param choice 需要重试的初始化步骤：0 为包校验，1 为系统配置，2 为隐私政策
 */
internal class RetryChoiceListener(
    private val choice: Int,
    private val listener: CommonListener<*>
) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, info: Map<String, Any?>?) {
        when (event) {
            OperationEvent.RETRY_REQUEST_CONFIG -> {
                // The listener is removed before the rerun, because a failing rerun can register a
                // new retry listener and each prompt must trigger only one retry. A choice other
                // than 0, 1 or 2 reruns nothing.
                OperationEventReporter.removeListener(this)
                when (choice) {
                    0 -> {
                        BoomInitializer.initAndroid(listener)
                    }
                    1 -> {
                        BoomInitializer.requestSystemConfig(listener)
                    }
                    2 -> {
                        BoomInitializer.requestPrivacyPolicy(listener)
                    }
                }
            }
            else -> {}
        }
    }
}
