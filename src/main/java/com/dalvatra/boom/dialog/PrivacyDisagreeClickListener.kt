/*
 * Mirrors the agree listener but reports a cancel. The clicked view is unused, and the dialog is
 * kept only so it can be dismissed.
 */
package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter

/**
 * The disagree button: closes the dialog, then reports a cancel click with prompt code 1.
 */
class PrivacyDisagreeClickListener(private val dialog: PrivacyPolicyDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        OperationEventReporter.onOperationEvent(OperationEvent.PROMPT_DIALOG_CLICK_CANCEL, mapOf("promptCode" to 1))
    }
}
