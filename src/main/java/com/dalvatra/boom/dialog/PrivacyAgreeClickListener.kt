/*
 * Holds the privacy dialog only to close it on click; the clicked view is ignored.
 */
package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter

/**
 * The agree button: closes the dialog, then reports a confirm click with prompt code 1.
 */
class PrivacyAgreeClickListener(private val dialog: PrivacyPolicyDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Closing first means the event is reported with the dialog already dismissed.
        dialog.dismiss()
        OperationEventReporter.onOperationEvent(OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM, mapOf("promptCode" to 1))
    }
}
