/*
 * Back-click handler that keeps one web dialog for both the dismiss and the pay-style check.
 */
package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter

/**
 * Closes the web page. A pay page also reports CLOSE_WX_H5_PAY_WEB, as onResume does after WeChat,
 * so that whoever opened it checks the order.
 */
internal class WebExternalLinkBackClickListener(private val dialog: WebExternalLinkDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // The style is checked after dismiss, so isCashierStyle must still answer on a closed
        // dialog.
        if (dialog.isCashierStyle()) {
            OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_WX_H5_PAY_WEB)
        }
    }
}
