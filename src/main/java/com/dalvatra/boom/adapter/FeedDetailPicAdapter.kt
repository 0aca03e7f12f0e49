/*
 * Shows a list of image addresses, loading each one into the row's root view with the shared image
 * options.
 */
package com.dalvatra.boom.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.dalvatra.boom.R
import com.dalvatra.boom.login.ImageOptions
import com.makeramen.roundedimageview.RoundedImageView

class FeedDetailPicAdapter constructor(
    dataList: MutableList<String>
) : MultiItemAdapter<String, FeedDetailPicAdapter.FeedDetailPicViewHolder>(dataList) {

    init {
        putLayoutRes(1, R.layout.feed_detail_pic_item)
    }

    override fun createViewHolder(itemView: View, viewType: Int) = FeedDetailPicViewHolder(itemView)

    override fun getViewType(position: Int, data: String) = 1

    class FeedDetailPicViewHolder constructor(itemView: View) : MultiItemAdapter.MultiItemViewHolder<String>(itemView) {
        override fun bind(data: String) {
            // The row layout's root must itself be a RoundedImageView, or this cast throws on the
            // first bind.
            Glide.with(itemView)
                .load(data)
                .apply(ImageOptions.defaultOptions())
                .into(itemView as RoundedImageView)
        }
    }
}
