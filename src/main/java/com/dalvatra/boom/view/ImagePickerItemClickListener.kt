package com.dalvatra.boom.view

import android.view.View
import com.dalvatra.boom.adapter.MultiItemAdapter
import com.dalvatra.boom.ext.showFailToast

internal class ImagePickerItemClickListener(private val view: ImagePickerView)
  : MultiItemAdapter.OnItemClickListener {
  /**
   * Called when views are clicked
   *
   * @param itemView the clicked view
   * @param position the position of the view
   */
  override fun onItemClick(adapter: MultiItemAdapter<*, *>, itemView: View, position: Int) {
    if (position >= view.allImages.size) return
    if (view.imageAdapter.selectedPositions.contains(position)) {
      view.imageAdapter.selectedPositions.remove(position)
    } else {
      // images larger than 5 MB can't be uploaded
      if (view.allImages[position].size > ImagePickerView.MAX_IMAGE_BYTES) {
        showFailToast("上传图片大小应小于5M")
        return
      }
      view.imageAdapter.selectedPositions.add(position)
      // Over the limit the oldest pick is dropped: with maxCount 3, a fourth pick removes the
      // first.
      if (view.imageAdapter.selectedPositions.size > view.maxCount) {
        view.imageAdapter.selectedPositions.removeAt(0)
      }
    }

    view.imageAdapter.notifyDataSetChanged()
    // The count is read after trimming, so it never exceeds maxCount.
    view.binding.setSelectedCount(view.imageAdapter.selectedPositions.size)
  }
}
