/*
 * Listens for the choice on a prompt dialog. Confirm goes back to
 * PrivacyPolicyHelper.acceptPrivacyPolicy with the same policy and callback, while cancel reports
 * false to the callback.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.model.PrivacyPolicyRes
import com.dalvatra.boom.utils.PromptCodeChecker

/**
 * 隐私接受提示对话框选择事件监听
 */
internal class PrivacyPromptDecisionListener(
    private val policy: PrivacyPolicyRes,
    private val callback: (Boolean) -> Unit,
) : OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        if (!PromptCodeChecker.checkPromptCode(1, map)) {
            return
        }
        if (event == OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM) {
            // The listener is removed before acting, so it cannot answer clicks on whatever dialog
            // the next step shows.
            OperationEventReporter.removeListener(this)
            PrivacyPolicyHelper.acceptPrivacyPolicy(policy, callback)
        } else if (event == OperationEvent.PROMPT_DIALOG_CLICK_CANCEL) {
            OperationEventReporter.removeListener(this)
            callback.invoke(false)
        }
    }
}
