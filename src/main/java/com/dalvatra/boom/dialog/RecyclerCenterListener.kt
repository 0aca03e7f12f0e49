/*
 * Pads a RecyclerView so its first and last items can scroll to the vertical centre, running once
 * before a draw that has at least one child laid out.
 */
package com.dalvatra.boom.dialog

import android.support.v7.widget.RecyclerView
import android.view.ViewTreeObserver

/**
 * RecyclerView中的Item居中展示
 */
class RecyclerCenterListener(val recyclerView: RecyclerView) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val recyclerHeight = recyclerView.height
        val firstChild = recyclerView.getChildAt(0)
        if (firstChild != null) {
            // Assumes all items share the first child's height. For example, a height of 600 and a
            // child of 100 give 250 of padding at the top and bottom.
            val offsetY = recyclerHeight / 2f - firstChild.height / 2f
            recyclerView.clipToPadding = false
            recyclerView.setPadding(recyclerView.paddingLeft, offsetY.toInt(), recyclerView.paddingRight, offsetY.toInt())
            // The listener stays registered until a child exists. Returning true lets each draw go
            // ahead.
            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
        }
        return true
    }
}
