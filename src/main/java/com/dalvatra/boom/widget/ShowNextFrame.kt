/*
 * Timer action that advances the frame chain. Each showFrame call schedules one, so the chain
 * walks indices 0 to size - 1 and then finishes the pass.
 */
package com.dalvatra.boom.widget

import android.graphics.drawable.BitmapDrawable
import com.dalvatra.boom.widget.MyFrameAnimationView.Frame
import rx.functions.Action0

/**
 * Scheduled by showFrame for when frame i's duration is over: shows frame i + 1, or after the last
 * frame recycles its bitmap and runs onComplete.
 */
class ShowNextFrame(
        private val view: MyFrameAnimationView,
        private val current: Frame,
        private val frames: List<Frame>,
        private val i: Int,
        private val onComplete: Runnable?) : Action0 {
    override fun call() {
        // For example, with 3 frames, i = 0 and i = 1 show the next frame, while i = 2 ends the
        // pass.
        if (i + 1 < frames.size) {
            view.showFrame(frames, onComplete, i + 1)
            return
        }
        // The last frame's bitmap is freed and its state cleared here, before onComplete may start
        // another pass.
        if (current.drawable != null) {
            (current.drawable as BitmapDrawable).bitmap?.recycle()
        }
        current.drawable = null
        current.isShown = false
        onComplete?.run()
    }
}
