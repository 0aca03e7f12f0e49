/*
 * Handles taps on an image item's add and delete buttons. Add opens the picker only for an empty
 * slot, and delete removes the image and refreshes the list.
 */
package com.dalvatra.boom.view

import android.view.View
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.MultiItemAdapter
import com.dalvatra.lib.log.ILogger

internal class FeedbackImageClickListener(private val view: FeedbackView)
  : MultiItemAdapter.OnChildClickListener {
  /**
   * Called when view are clicked
   *
   * @param itemView the clicked view
   * @param position the position of the view
   */
  override fun onChildClick(adapter: MultiItemAdapter<*, *>, itemView: View, position: Int) {
    // A position past the end of the image list is logged and ignored.
    if (position >= view.viewModel.images.size) {
      ILogger.getLogger("BOOM").warn("click add feed pic or delete feed pic position out of index")
      return
    }
    when (itemView.id) {
      R.id.add_pic -> if (view.viewModel.images[position].filePath.isEmpty()) {
        view.requestImagePicker(position)
      }
      R.id.delete_pic -> {
        view.viewModel.removeImage(position)
        // Refreshes the whole list because removing an item shifts every later position.
        adapter.notifyDataSetChanged()
      }
    }
  }
}
