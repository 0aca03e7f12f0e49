/*
 * A child-view click listener that needs only the holder. At tap time it takes the adapter from
 * holder.adapter and the holder's current adapter position. Taps with no position or no listener
 * set are dropped.
 */
package com.dalvatra.boom.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Passes a tap on one of getClickableIds' child views to the adapter's childClickListener.
 */
class ChildClickHandler(private val holder: MultiItemAdapter.MultiItemViewHolder<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        // The holder gets its adapter in onCreateViewHolder, before any tap can reach it.
        val adapter = holder.adapter ?: return
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.childClickListener?.onChildClick(adapter, v, position)
        }
    }
}
