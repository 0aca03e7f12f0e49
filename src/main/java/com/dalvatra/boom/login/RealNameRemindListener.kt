/*
 * Waits for a confirm or cancel click on the prompt with code 3. It then stores the per-account
 * reminder flag that checkRealNameAuth reads, unregisters itself and runs the callback.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.utils.PromptCodeChecker
import com.dalvatra.boom.utils.SharedUtils

class RealNameRemindListener(private val callback: (() -> Unit)?) : OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        if (event == OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM
                || event == OperationEvent.PROMPT_DIALOG_CLICK_CANCEL) {
            if (!PromptCodeChecker.checkPromptCode(3, map))
                return
            // Once this flag is set, checkRealNameAuth runs its callback without asking for the
            // identity status.
            SharedUtils.putBoolean("hasRealNameAuthenticationRemind", true, SharedUtils.getCurrentAccountPreferences())
            OperationEventReporter.removeListener(this)
            callback?.invoke()
        }
    }
}
