/*
 * Lists past feedback records through data binding, with one layout for every row.
 */
package com.dalvatra.boom.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.FeedBackHistoryItemBinding
import com.dalvatra.boom.enums.FeedType
import com.dalvatra.boom.model.FeedbackHistoryRes

class FeedBackHistoryAdapter constructor(
    dataList: MutableList<FeedbackHistoryRes>
) : MultiItemAdapter<FeedbackHistoryRes, FeedBackHistoryAdapter.FeedBackHistoryViewHolder>(dataList) {

    init {
        putLayoutRes(1, R.layout.feed_back_history_item)
    }

    override fun createViewHolder(itemView: View, viewType: Int) = FeedBackHistoryViewHolder(itemView)

    override fun getViewType(position: Int, data: FeedbackHistoryRes) = 1

    class FeedBackHistoryViewHolder constructor(itemView: View) : MultiItemAdapter.MultiItemViewHolder<FeedbackHistoryRes>(itemView) {

        /**
         * The cast fails at creation if the row layout does not generate this binding class.
         */
        val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as FeedBackHistoryItemBinding

        override fun bind(data: FeedbackHistoryRes) {
            // The layout gets the FeedType object itself alongside the record, so its expressions
            // can use the type's members.
            binding.feedType = FeedType
            binding.history = data
        }
    }
}
