/*
 * Full-screen dialog listing every FeedType value in declaration order in a vertical list with
 * dividers. The adapter is built with the dialog object and attached to the RecyclerView each time
 * the view is created, along with a FeedTypeItemClickListener that receives this view and handles
 * item taps. The back button dismisses the dialog and reports SELECT_FEED_TYPE_CANCEL with no
 * payload through OperationEventReporter.
 */
package com.dalvatra.boom.view

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.FeedTypeAdapter
import com.dalvatra.boom.databinding.FeedTypeViewBinding
import com.dalvatra.boom.dialog.BaseDialog
import com.dalvatra.boom.enums.FeedType
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.viewmodel.BaseDialogViewModel

internal class FeedTypeView : BaseDialog<FeedTypeViewBinding, BaseDialogViewModel>(), View.OnClickListener {

    companion object {
        const val FEED_TYPE_KEY = "feed_type_key"
    }

    override fun getDialogTag(): String = "FeedTypeView"

    override fun setupWindow(window: Window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun getDialogStyle(): Int = R.style.ViewDialog
    override fun getLayoutId(): Int = R.layout.feed_type_view

    /**
     * This is a mutable copy of all enum values, internal so other classes in the module, such as
     * the item click listener, can read it.
     */
    internal val feedTypes = FeedType.values().toMutableList()
    /**
     * The adapter is created with the dialog, before any binding exists, and gets its RecyclerView
     * only in onViewCreated.
     */
    private val typeAdapter = FeedTypeAdapter(feedTypes)

    override fun initData(savedInstanceState: Bundle?) {
        binding.clickListener = this
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.item_back -> {
                dismiss()
                // The cancel event is reported after dismiss, and it carries a null payload.
                OperationEventReporter.onOperationEvent(OperationEvent.SELECT_FEED_TYPE_CANCEL, null)
            }
        }
    }

    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.feedTypeList) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = typeAdapter
            addItemDecoration(DividerItemDecoration(
                    activity,
                    DividerItemDecoration.VERTICAL)
                    .apply {
                        setDrawable(activity.resources.getDrawable(R.drawable.divider_normal))
                    })
        }
        // The click listener is set after the adapter is attached, and it is set again on every
        // view creation because the adapter field outlives the view.
        typeAdapter.itemClickListener = FeedTypeItemClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
