package com.dalvatra.boom.view

import android.view.View
import com.dalvatra.boom.adapter.MultiItemAdapter
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.enums.OperationEvent

internal class FeedTypeItemClickListener(private val view: FeedTypeView)
  : MultiItemAdapter.OnItemClickListener {
  /**
   * Called when views are clicked
   *
   * @param itemView the clicked view
   * @param position the position of the view
   */
  override fun onItemClick(adapter: MultiItemAdapter<*, *>, itemView: View, position: Int) {
    // The chosen type is reported before the view closes; position must index into feedTypes.
    OperationEventReporter.onOperationEvent(OperationEvent.SELECT_FEED_TYPE,
      mapOf("feed_type_key" to view.feedTypes[position]))
    view.dismiss()
  }
}
