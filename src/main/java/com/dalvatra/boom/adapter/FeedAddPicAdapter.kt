/*
 * Shows a grid of picked images for a feedback form, where an item with an empty file path acts as
 * the "add picture" slot. Each item is bound by a holder that switches between a placeholder icon
 * and a loaded image. Item clicks are turned off, so only the picture and delete views report taps
 * through the base adapter's child click listener.
 */
package com.dalvatra.boom.adapter

import android.app.Fragment
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dalvatra.boom.R
import com.dalvatra.boom.login.ImageOptions
import com.dalvatra.boom.model.ImageItemModel

class FeedAddPicAdapter constructor(
    val fragment: Fragment,
    dataList: MutableList<ImageItemModel>
) : MultiItemAdapter<ImageItemModel, FeedAddPicAdapter.FeedAddPicViewHolder>(dataList) {

    init {
        putLayoutRes(1, R.layout.feed_pic_item)
    }

    override fun createViewHolder(itemView: View, viewType: Int) = FeedAddPicViewHolder(itemView)

    override fun getViewType(position: Int, data: ImageItemModel) = 1

    override fun isItemClickEnabled() = false

    /**
     * Index 0 maps to the picture view and every other index to the delete view, giving the two
     * ids whose taps are forwarded.
     */
    override fun getClickableIds(): IntArray {
        return IntArray(2) {
            when (it) {
                0 -> R.id.add_pic
                else -> R.id.delete_pic
            }
        }
    }

    class FeedAddPicViewHolder constructor(itemView: View) : MultiItemAdapter.MultiItemViewHolder<ImageItemModel>(itemView) {

        private val picItem = itemView.findViewById<ImageView>(R.id.add_pic)!!
        private val deleteItem = itemView.findViewById<ImageView>(R.id.delete_pic)!!

        override fun bind(data: ImageItemModel) {
            // An empty path marks the add slot: it has nothing to delete, so the delete view is
            // hidden and a fixed icon is shown.
            if (data.filePath.isEmpty()) {
                deleteItem.visibility = View.GONE
                picItem.setImageResource(R.mipmap.sug_ic_picture)
            } else {
                deleteItem.visibility = View.VISIBLE
                // The adapter reference is set when the holder is created, so the cast holds here,
                // and loading through the fragment ties the request to that fragment's lifecycle.
                Glide.with((adapter as FeedAddPicAdapter).fragment)
                    .load(requireData().uri())
                    .apply(ImageOptions.defaultOptions())
                    .into(picItem)
            }
        }
    }
}
