package com.dalvatra.boom.dialog

import android.content.DialogInterface
import android.view.KeyEvent

internal class WebExternalLinkKeyListener(val dialog: WebExternalLinkDialog) : DialogInterface.OnKeyListener {
    /**
     * Back moves one page back through the history while there is any (on the key's release) and
     * consumes the key. Otherwise it returns false so the dialog handles back normally.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.dialog.binding.webView.canGoBack()) {
            if (event?.action == KeyEvent.ACTION_UP) {
                this.dialog.binding.webView.goBack()
            }
            return true
        }
        return false
    }
}
