/*
 * A row click listener given its adapter directly. Each tap reads the holder's current adapter
 * position, so a row that moved reports its new index. Nothing happens without a position or an
 * itemClickListener.
 */
package com.dalvatra.boom.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Passes a tap on a whole row to the adapter's itemClickListener with the row's current position.
 */
class ItemClickHandler(
    private val adapter: MultiItemAdapter<*, *>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // NO_POSITION while the row is being removed or the data changed before the next layout.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.itemClickListener?.onItemClick(adapter, v, position)
        }
    }
}
