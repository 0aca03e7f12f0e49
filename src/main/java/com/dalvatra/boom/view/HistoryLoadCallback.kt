/*
 * Completion handler for one history page load: it always hides the loader and refreshes the list
 * only on success.
 */
package com.dalvatra.boom.view

import com.dalvatra.boom.utils.DialogHelper

/**
 * Ends the loading started by FeedHistoryDialog.loadMore and shows the rows a page appended.
 */
internal class HistoryLoadCallback(private val dialog: FeedHistoryDialog) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The loader is hidden before the result is checked, so a failure also clears it.
        DialogHelper.hideLoading()
        if (success) {
            dialog.adapter.notifyDataSetChanged()
        }
    }
}
