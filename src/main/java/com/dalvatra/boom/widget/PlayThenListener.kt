/*
 * After playResource has parsed the frames, runs the optional start callback first. It then plays
 * them, passing completeRunnable to playFrames as the completion callback.
 */
package com.dalvatra.boom.widget

import com.dalvatra.boom.widget.MyFrameAnimationView.Frame
import com.dalvatra.boom.widget.MyFrameAnimationView.FramesLoadedListener

class PlayThenListener(
        private val view: MyFrameAnimationView,
        private val startRunnable: Runnable?,
        private val completeRunnable: Runnable) : FramesLoadedListener {
    override fun onFramesLoaded(frames: List<Frame>) {
        //先执行startRunnable
        startRunnable?.run()
        view.playFrames(frames, completeRunnable)
    }

}
