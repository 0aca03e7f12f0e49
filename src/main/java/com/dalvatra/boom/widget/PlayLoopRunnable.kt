/*
 * Unlike LoopCompleteRunnable, this reads view.frames when it runs, so it loops whatever list the
 * view holds at that moment.
 */
package com.dalvatra.boom.widget

/**
 * Run when the first pass started by start() ends; keeps looping unless the view was stopped.
 */
class PlayLoopRunnable(private val view: MyFrameAnimationView) : Runnable {
    override fun run() {
        // showFrame also runs the completion when the view went idle, which must not restart it.
        if (!view.isIdle()) {
            view.playLoop(view.frames)
        }
    }
}
