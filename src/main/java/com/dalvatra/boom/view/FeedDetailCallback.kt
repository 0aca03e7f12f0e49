/*
 * Handles the loaded feedback detail for FeedDetailView.
 */
package com.dalvatra.boom.view

import com.dalvatra.boom.model.FeedbackDetailRes
import com.dalvatra.boom.utils.DialogHelper

internal class FeedDetailCallback(private val view: FeedDetailView) : (FeedbackDetailRes?) -> Unit {
    override fun invoke(detail: FeedbackDetailRes?) {
        // The loading dialog is dismissed before the null check, so a failed load still clears it,
        // but only a non-null detail is rendered.
        DialogHelper.getInstance().dismissLoadingDialog()
        if (null !=detail) {
            view.renderDetail(detail)
        }
    }
}
