/*
 * Turns a prompt dialog's confirm or cancel click into a PURCHASE_ORDER_CHECK_ERROR result
 * carrying the given failure message. It reacts only to events whose map passes the prompt-code
 * check, and it unregisters itself before dispatching, so it reports once.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchCodeMessage
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.utils.PromptCodeChecker

internal class PromptDialogListener(
    private val listener: CommonListener<*>,
    private val failMessage: String
) : OperationEventReporter.OperationEventListener {

    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        // Events of any type whose map fails this check with the value 7 are ignored, and the
        // listener stays registered.
        if (!PromptCodeChecker.checkPromptCode(7, map)) return
        when (event) {
            // Confirm and cancel lead to the same failure code and message. The dialog is
            // informational and offers no path to continue the purchase.
            OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM,
            OperationEvent.PROMPT_DIALOG_CLICK_CANCEL -> {
                OperationEventReporter.removeListener(this)
                dispatchCodeMessage(
                    listener,
                    BusinessCode.PURCHASE_ORDER_CHECK_ERROR.code,
                    failMessage
                )
            }

            else -> {}
        }
    }
}
