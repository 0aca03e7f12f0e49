/*
 * This is the deferred half of DialogHelper.showLoading(view). It runs from view.post and shows
 * the popup over the anchor's root view.
 */
package com.dalvatra.boom.utils

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * Shows the loading popup once the anchor is attached, unless it was hidden or replaced meanwhile.
 */
internal class LoadingPopupTask(private val popup: PopupWindow, private val anchor: View) : Runnable {

    override fun run() {
        // This is an identity check: if a hideLoading or a newer show replaced or cleared
        // loadingPopup, this stale popup is never shown.
        if (DialogHelper.loadingPopup === popup) {
            // Centred with zero offsets; the popup was sized MATCH_PARENT, so it covers the
            // window.
            popup.showAtLocation(anchor.rootView, Gravity.CENTER, 0, 0)
        }
    }
}
