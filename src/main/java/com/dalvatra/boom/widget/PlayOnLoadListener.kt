/*
 * Plays frames loaded by MyFrameAnimationView.playResource unless the view has gone idle in the
 * meantime, using a FramesRunnable as the completion callback.
 */
package com.dalvatra.boom.widget

import com.dalvatra.boom.widget.MyFrameAnimationView.Frame
import com.dalvatra.boom.widget.MyFrameAnimationView.FramesLoadedListener

class PlayOnLoadListener(internal val view: MyFrameAnimationView) : FramesLoadedListener {
    override fun onFramesLoaded(frames: List<Frame>) {
        if (!view.isIdle()) {
            view.playFrames(frames, FramesRunnable(this, frames))
        }
    }

}
