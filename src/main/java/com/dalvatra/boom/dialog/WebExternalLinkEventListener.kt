/*
 * Listens for prompt confirmation on behalf of a WebExternalLinkDialog. On confirm it dismisses
 * the dialog, unregisters itself and then reports PHONE_CHANGE_SUCCESS.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.PromptCodeChecker

internal class WebExternalLinkEventListener(private val dialog: WebExternalLinkDialog) :
    OperationEventReporter.OperationEventListener {
    override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
        // Any event whose map fails PromptCodeChecker with code 4 is ignored entirely, whatever
        // the event is.
        if (!PromptCodeChecker.checkPromptCode(
                4, map
            )
        ) {
            return
        }
        when (event) {
            OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM -> {
                dialog.dismiss()
                OperationEventReporter.removeListener(this)
                OperationEventReporter.onOperationEvent(OperationEvent.PHONE_CHANGE_SUCCESS)
            }
            else -> {
            }
        }
    }
}
