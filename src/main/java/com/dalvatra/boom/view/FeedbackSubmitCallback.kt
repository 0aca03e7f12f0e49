/*
 * Receives the submit result for a FeedbackView and acts only on success; a false result leaves
 * the view exactly as it was.
 */
package com.dalvatra.boom.view

/**
 * Closes the feedback view once the submit chain succeeds; on failure it stays open for another
 * try, the reasons having been toasted already.
 */
internal class FeedbackSubmitCallback(private val view: FeedbackView) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            view.dismiss()
        }
    }
}
