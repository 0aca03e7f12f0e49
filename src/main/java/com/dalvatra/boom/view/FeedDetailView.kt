/*
 * Full-screen dialog that shows one feedback record. The record id comes from the dialog
 * arguments. When the view is created, it shows a loading dialog and asks FeedDetailViewModel to
 * load the record with a FeedDetailCallback. That callback hides the loading dialog and calls
 * renderDetail, which binds the record and builds a three-column screenshot grid when the record
 * has pictures. The back button only dismisses.
 */
package com.dalvatra.boom.view

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.FeedDetailPicAdapter
import com.dalvatra.boom.databinding.FeedDetailViewBinding
import com.dalvatra.boom.dialog.BaseDialog
import com.dalvatra.boom.enums.FeedType
import com.dalvatra.boom.model.FeedbackDetailRes
import com.dalvatra.boom.utils.DialogHelper
import com.dalvatra.boom.viewmodel.FeedDetailViewModel

internal class FeedDetailView : BaseDialog<FeedDetailViewBinding, FeedDetailViewModel>(), View.OnClickListener {

    companion object {
        const val FEED_ID_KEY = "feed-back-id"
    }

    private val feedId: Long by lazy {
        // The value is -1 only when there are no arguments at all; Bundle.getLong returns 0 for a
        // missing key in a present bundle.
        arguments?.getLong(FEED_ID_KEY) ?: -1L
    }

    override fun getDialogTag(): String = "FeedDetail"

    override fun setupWindow(window: Window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun getDialogStyle(): Int = R.style.ViewDialog

    override fun getLayoutId(): Int = R.layout.feed_detail_view

    override fun initData(savedInstanceState: Bundle?) {
        // The view model is created here, and onViewCreated later uses it to start the load.
        viewModel = FeedDetailViewModel()
        binding.clickListener = this
        // This assigns the FeedType companion object, not an enum value, so the layout can reach
        // its members.
        binding.feedType = FeedType
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.item_back -> {
                dismiss()
            }
        }
    }

    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.getInstance().showLoadingDialog(binding.root)
        viewModel.loadFeedbackDetail(feedId, FeedDetailCallback(this))
    }

    fun renderDetail(detail: FeedbackDetailRes) {
        binding.feedbackDetail = detail
        if (detail.hasPics()) {
            // The screenshots are copied into a new mutable list for the adapter, and the !!
            // relies on hasPics being true only when screenshots is non-null.
            val picAdapter = FeedDetailPicAdapter(mutableListOf<String>().also {
                it.addAll(detail.screenshots!!)
            })
            with(binding.issueCard.picsList) {
                layoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
                // A VERTICAL divider separates rows with the 8 spacing, and the HORIZONTAL one
                // below separates the three columns with the 12 spacing.
                addItemDecoration(DividerItemDecoration(
                        activity,
                        DividerItemDecoration.VERTICAL)
                        .apply {
                            setDrawable(activity.resources.getDrawable(R.drawable.divider_empty_8))
                        })
                addItemDecoration(DividerItemDecoration(
                        activity,
                        DividerItemDecoration.HORIZONTAL)
                        .apply {
                            setDrawable(activity.resources.getDrawable(R.drawable.divider_empty_12))
                        })
                adapter = picAdapter
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
