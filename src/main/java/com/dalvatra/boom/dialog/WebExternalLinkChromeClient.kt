/*
 * Tracks page loading for the web dialog by updating its progress bar.
 */
package com.dalvatra.boom.dialog

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dalvatra.boom.R
import com.dalvatra.lib.log.ILogger

internal class WebExternalLinkChromeClient(val dialog: WebExternalLinkDialog) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        ILogger.getLogger("BOOM").debug("onProgressChanged and newProgress is $newProgress")
        super.onProgressChanged(view, newProgress)
        // At 100 the progress bar is hidden and the title is set. Cashier-style dialogs show the
        // fixed "pay now" string, and other dialogs show the page title.
        if (newProgress == 100) {
            dialog.binding.pbLoading.visibility = View.GONE
            if (dialog.isCashierStyle()) {
                dialog.binding.tvWebTitle.text = dialog.getString(R.string.payNow)
            } else {
                dialog.binding.tvWebTitle.text = view.title
            }
        } else {
            dialog.binding.pbLoading.progress = newProgress
        }

        super.onProgressChanged(view, newProgress)
    }
}
