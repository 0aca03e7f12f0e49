package com.dalvatra.boom.view

import com.dalvatra.boom.enums.BoomMime
import com.dalvatra.boom.utils.ImageLoader

internal class ImageLoaderInitializer(private val view: ImagePickerView)
  : () -> ImageLoader {
  /**
   * Invoked when the value of this object has not yet been set.
   */
  override fun invoke(): ImageLoader =
    ImageLoader(view.activity,
      BoomMime.JPG.type or BoomMime.PNG.type or BoomMime.WEBP.type,
      view.loaderManager)
}
