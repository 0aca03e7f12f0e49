/*
 * Carries one script to the dialog's web view; the null callback discards whatever the script
 * returns.
 */
package com.dalvatra.boom.dialog

/**
 * Runs a JS statement in the page. Posted to the web view, because the H5 bridge calls come on
 * the JS thread.
 */
internal class EvaluateJsRunnable(private val dialog: WebExternalLinkDialog, private val js: String) : Runnable {
    override fun run() {
        dialog.binding.webView.evaluateJavascript(js, null)
    }
}
