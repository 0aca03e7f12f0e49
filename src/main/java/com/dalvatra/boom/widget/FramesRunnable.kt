/*
 * Completion runnable that holds the loaded frames, reaches the view through the listener and
 * starts looping them only while the view is not idle.
 */
package com.dalvatra.boom.widget

import com.dalvatra.boom.widget.MyFrameAnimationView.Frame

/**
 * Run when the first pass of resource frames loaded by loadAndPlay ends: loops them until the view
 * is stopped.
 */
class FramesRunnable(
        private val listener: PlayOnLoadListener,
        private val frames: List<Frame>) : Runnable {
    override fun run() {
        if (!listener.view.isIdle()) {
            listener.view.playLoop(frames)
        }
    }
}
