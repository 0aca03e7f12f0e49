/*
 * Hands itself, and with it its public dialog property, to a posted ScrollHeightAdjuster that runs
 * after the current layout pass.
 */
package com.dalvatra.boom.dialog

import android.view.ViewTreeObserver

/**
 * After each layout, caps the policy text's height through [ScrollHeightAdjuster].
 */
class PrivacyPolicyLayoutListener(val dialog: PrivacyPolicyDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        dialog.binding.scrollView.post(ScrollHeightAdjuster(this))
    }
}
