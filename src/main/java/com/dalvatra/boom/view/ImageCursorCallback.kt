package com.dalvatra.boom.view

import android.database.Cursor
import com.dalvatra.boom.utils.ImageLoader

internal class ImageCursorCallback(private val owner: ImagePickerView)
  : (Cursor) -> Unit {
  /**
   * Do something with the given cursor which point to image data
   */
  override fun invoke(cursor: Cursor) {
    // Each new cursor replaces the list rather than appending to it, so a redelivered cursor adds
    // no duplicates.
    owner.allImages.clear()
    owner.allImages.addAll(ImageLoader.parse(cursor))
    owner.imageAdapter.notifyDataSetChanged()
  }
}
