package com.dalvatra.boom.view

import android.os.Bundle
import android.view.View
import com.dalvatra.boom.adapter.MultiItemAdapter
import com.dalvatra.boom.library.DialogLauncher

class FeedHistoryItemClickListener(private val dialog: FeedHistoryDialog)
  : MultiItemAdapter.OnItemClickListener {
  /**
   * Called when views are clicked
   *
   * @param itemView the clicked view
   * @param position the position of the view
   */
  override fun onItemClick(adapter: MultiItemAdapter<*, *>, itemView: View, position: Int) {
    val res = dialog.viewModel.history[position]
    val bundle = Bundle()
    bundle.putLong("feed-back-id", res.feedbackId)
    // The detail dialog gets the chosen id under the key "feed-back-id".
    DialogLauncher.showDialog("FeedDetail", bundle)
  }
}
