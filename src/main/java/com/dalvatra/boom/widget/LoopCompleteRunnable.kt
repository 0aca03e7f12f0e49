/*
 * Keeps one frame list and restarts playLoop with it after each pass, stopping once isIdle becomes
 * true.
 */
package com.dalvatra.boom.widget

import com.dalvatra.boom.widget.MyFrameAnimationView.Frame

/**
 * Run when one pass of playLoop ends: starts the next pass unless the view was stopped.
 */
class LoopCompleteRunnable(
        private val view: MyFrameAnimationView,
        private val frames: List<Frame>) : Runnable {
    override fun run() {
        if (!view.isIdle()) {
            view.playLoop(frames)
        }
    }
}
