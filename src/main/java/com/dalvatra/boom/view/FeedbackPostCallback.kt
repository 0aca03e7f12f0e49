/*
 * Refreshes the feedback view's picture list after new images arrive, redrawing every slot.
 */
package com.dalvatra.boom.view

/**
 * Run by ImageSelectListener after the picked images were put into the view model's slots.
 */
internal class FeedbackPostCallback(private val view: FeedbackView) : () -> Unit {
    override fun invoke() {
        view.picAdapter.notifyDataSetChanged()
    }
}
