/*
 * Posted Runnable that calls ForceInvalidateEditText.attachWatcher on the stored edit text when it
 * runs.
 */
package com.dalvatra.boom.widget

/**
 * Adds the redraw-on-edit watcher once the edit text's constructor has finished.
 */
class AttachWatcherTask(private val editText: ForceInvalidateEditText) : Runnable {
    override fun run() {
        ForceInvalidateEditText.attachWatcher(editText)
    }
}
