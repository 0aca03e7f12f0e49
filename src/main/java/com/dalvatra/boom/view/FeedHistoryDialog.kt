/*
 * Shows the feedback history as a full-screen list dialog. initData creates the view model and
 * binds it, along with this dialog as the click listener. onViewCreated then sets up the
 * RecyclerView, starts the first load and attaches the item click listener. The back button
 * dismisses the dialog, and the load-more group requests another load.
 */
package com.dalvatra.boom.view

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.FeedBackHistoryAdapter
import com.dalvatra.boom.databinding.FeedHistoryViewBinding
import com.dalvatra.boom.dialog.BaseDialog
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.viewmodel.FeedHistoryViewModel

class FeedHistoryDialog : BaseDialog<FeedHistoryViewBinding, FeedHistoryViewModel>(), View.OnClickListener {
  /**
   * Built on first access from viewModel.history, so viewModel must be assigned in initData before
   * anything reads this.
   */
  internal val adapter by lazy { FeedBackHistoryAdapter(viewModel.history) }

  override fun getDialogTag(): String = "FeedHistory"

  override fun getLayoutId(): Int = R.layout.feed_history_view

  override fun setupViews() {
    /*
     * no more setup to do
     */
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.item_back -> dismiss()
      R.id.history_load_more_group -> loadMore()
    }
  }

  override fun getDialogStyle(): Int = R.style.ViewDialog

  override fun initData(savedInstanceState: Bundle?) {
    viewModel = FeedHistoryViewModel()
    binding.clickListener = this
    binding.viewModel = viewModel
  }

  override fun setupWindow(window: Window) {
    // Stretches the dialog window to fill the screen in both directions.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.historyList.apply {
      DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).run {
        setDrawable(activity.resources.getDrawable(R.drawable.divider_empty_12))
        addItemDecoration(this)
      }
      layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
      // The label is needed because inside apply, a plain adapter would mean the RecyclerView's
      // own property.
      adapter = this@FeedHistoryDialog.adapter
    }
    // Starts the first load as soon as the view exists.
    loadMore()
    adapter.itemClickListener = FeedHistoryItemClickListener(this)
  }

  /**
   * load more
   */
  private fun loadMore() {
    // The loading indicator goes over the root view before the request is made.
    DialogHelper.showLoading(binding.root)
    viewModel.loadHistory(HistoryLoadCallback(this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
