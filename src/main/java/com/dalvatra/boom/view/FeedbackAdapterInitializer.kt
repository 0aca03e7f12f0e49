/*
 * Provides a zero-argument function that builds a FeedAddPicAdapter over the view model's image
 * list.
 */
package com.dalvatra.boom.view

import com.dalvatra.boom.adapter.FeedAddPicAdapter

internal class FeedbackAdapterInitializer(private val view: FeedbackView)
  : () -> FeedAddPicAdapter {

  override fun invoke(): FeedAddPicAdapter = FeedAddPicAdapter(view, view.viewModel.images)
}
