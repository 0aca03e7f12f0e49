/*
 * Listens for the choice on a prompt dialog during privacy acceptance. Confirm reports true to the
 * callback. Cancel shows the privacy dialog again with the same policy and callback.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.PrivacyPolicyRes
import com.dalvatra.boom.utils.PromptCodeChecker

/**
 * 隐私接受提示对话框选择事件监听
 */
internal class PrivacyPromptAcceptListener(
    private val callback: (Boolean) -> Unit,
    private val policy: PrivacyPolicyRes
) : OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        // Events that fail checkPromptCode(1, map) are ignored and leave this listener registered.
        if (!PromptCodeChecker.checkPromptCode(1, map)) {
            return
        }
        if (event == OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM) {
            OperationEventReporter.removeListener(this)
            callback.invoke(true)
        } else if (event == OperationEvent.PROMPT_DIALOG_CLICK_CANCEL) {
            OperationEventReporter.removeListener(this)
            PrivacyPolicyHelper.showPrivacyDialog(policy, callback)
        }
    }
}
