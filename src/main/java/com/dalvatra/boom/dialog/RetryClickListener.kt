/*
 * Keeps the NetworkErrorDialog only to dismiss it. RETRY_REQUEST_CONFIG goes out with no
 * parameters, and the clicked view is ignored.
 */
package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter

/**
 * Closes the network error dialog, then asks for the failed step to run again. The dialog goes
 * first, so a new failure can show it again.
 */
class RetryClickListener(private val dialog: NetworkErrorDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        OperationEventReporter.onOperationEvent(OperationEvent.RETRY_REQUEST_CONFIG)
    }
}
