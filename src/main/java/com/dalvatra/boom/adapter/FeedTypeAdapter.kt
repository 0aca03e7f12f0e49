/*
 * Shows the feedback categories as rows of icon, title and detail text. The holder looks up its
 * three views once and, on each bind, picks an icon by category and copies the category's own
 * text.
 */
package com.dalvatra.boom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvatra.boom.R
import com.dalvatra.boom.enums.FeedType

class FeedTypeAdapter constructor(
    dataList: MutableList<FeedType>
) : MultiItemAdapter<FeedType, FeedTypeAdapter.FeedTypeViewHolder>(dataList) {

    init {
        putLayoutRes(1, R.layout.feed_type_item)
    }

    override fun createViewHolder(itemView: View, viewType: Int) = FeedTypeViewHolder(itemView)

    override fun getViewType(position: Int, data: FeedType) = 1

    class FeedTypeViewHolder constructor(itemView: View) : MultiItemAdapter.MultiItemViewHolder<FeedType>(itemView) {

        /**
         * These lookups run once per holder and throw if the layout lacks any of the ids.
         */
        private val iconView: ImageView = itemView.findViewById(R.id.feed_item_icon)!!
        private val titleView: TextView = itemView.findViewById(R.id.feed_item_title)!!
        private val detailView: TextView = itemView.findViewById(R.id.feed_item_detail)!!

        override fun bind(data: FeedType) {
            // As an expression, this when must cover every category, so adding a category without
            // an icon here stops the build.
            val iconRes = when (data) {
                FeedType.SUGGESTION -> R.mipmap.sug_ic_idea
                FeedType.BUGREPORT -> R.mipmap.sug_ic_bug
                FeedType.PERFORMANCE -> R.mipmap.sug_ic_function
                FeedType.ACCOUNT -> R.mipmap.sug_ic_load
                FeedType.PURCHASE -> R.mipmap.sug_ic_pay
                FeedType.OTHER -> R.mipmap.sug_ic_others
            }
            iconView.setImageResource(iconRes)
            titleView.text = data.title
            detailView.text = data.detail
        }
    }
}
