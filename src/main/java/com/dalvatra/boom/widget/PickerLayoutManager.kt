/*
 * A LinearLayoutManager that attaches a LinearSnapHelper when it is added to a RecyclerView, so
 * scrolling settles with one item aligned. Each time scrolling comes to rest, it reports that view
 * and its adapter position to an OnSnapListener.
 */
package com.dalvatra.boom.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View

class PickerLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val snapHelper: LinearSnapHelper = LinearSnapHelper()
    private var listener: OnSnapListener? = null

    fun setListener(listener: OnSnapListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state == RecyclerView.SCROLL_STATE_IDLE) {

            // findSnapView returns null when there is no child to snap to, for example with an
            // empty list, and then no callback is made.
            val centerView = snapHelper.findSnapView(this)
            if (centerView != null) {
                val pos = getPosition(centerView)
                listener?.onSnapped(centerView, pos)
            }


        }
    }

    interface OnSnapListener {
        fun onSnapped(snapView: View, pos: Int)
    }
}
