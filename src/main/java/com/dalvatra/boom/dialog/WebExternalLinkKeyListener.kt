package com.dalvatra.boom.dialog

import android.content.DialogInterface
import android.view.KeyEvent

internal class WebExternalLinkKeyListener(val dialog: WebExternalLinkDialog) : DialogInterface.OnKeyListener {
    /**
     * Back moves through the page history while there is any and consumes the key. Otherwise it
     * returns false so the dialog handles back normally.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.dialog.binding.webView.canGoBack()) {
            this.dialog.binding.webView.goBack()
            return true
        }
        return false
    }
}
