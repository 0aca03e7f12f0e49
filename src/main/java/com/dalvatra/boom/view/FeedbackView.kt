/*
 * Full-screen dialog for writing and submitting feedback. It forces the host activity into
 * portrait on attach and restores the saved orientation on dismiss. Taps open other dialogs by tag
 * through DialogLauncher (history, type, time picker, image picker), and each opening is followed
 * by the view model call that listens for that dialog's result. The submit button hands the root
 * view and a FeedbackSubmitCallback to the view model. Added pictures show in a four-column grid
 * whose adapter is built lazily. The back button shows a quit prompt and registers a
 * FeedbackEventListener.
 */
package com.dalvatra.boom.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.KeyboardUtils
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.FeedAddPicAdapter
import com.dalvatra.boom.databinding.FeedbackViewBinding
import com.dalvatra.boom.dialog.BaseDialog
import com.dalvatra.boom.dialog.CommonPromptDialog
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.viewmodel.FeedbackViewModel

internal class FeedbackView : BaseDialog<FeedbackViewBinding, FeedbackViewModel>(), View.OnClickListener {
    companion object {
        const val RESULT_KEY = "feed-back-result"
        /**
         * This caps the pictures per feedback, and requestImagePicker asks the picker only for the
         * remainder.
         */
        const val MAX_PIC_COUNT = 6
    }
    override fun getDialogTag(): String = "FeedBackView"

    override fun setupWindow(window: Window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun getDialogStyle(): Int = R.style.ViewDialog

    override fun getLayoutId(): Int = R.layout.feed_back_view

    /**
     * The initial -1 equals SCREEN_ORIENTATION_UNSPECIFIED, and it holds until onAttach records
     * the activity's real value.
     */
    private var originalOrientation = -1

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The current orientation is saved before portrait is forced, so dismiss can put it back.
        originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = FeedbackViewModel()
        viewModel.loading.set(BoomRuntimeConfig.require().isInitialized)
        // The helper is the FeedbackViewModel companion object, while viewModel below is the
        // instance created above.
        binding.feedbackHelper = FeedbackViewModel
        binding.viewModel = viewModel
        binding.clickListener = this
    }

    override fun setupViews() {

    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.item_back -> {
                showQuitConfirm()
            }

            R.id.item_option -> {
                // These tags must equal the target dialogs' getDialogTag values, such as
                // "FeedTypeView" in FeedTypeView and "ImagePicker" in ImagePickerView.
                DialogLauncher.getInstance().showDialog("FeedHistory", null)
            }

            R.id.feed_category_group -> {
                DialogLauncher.getInstance().showDialog("FeedTypeView", null)
                // The view model starts listening for the type result right after the type dialog
                // is shown.
                viewModel.listenForTypeSelection()
            }

            R.id.feed_comment_group -> {
                // The edit field takes focus first, so the soft keyboard opens for it.
                binding.commentEdit.requestFocus()
                KeyboardUtils.showSoftInput(binding.commentEdit)
            }

            R.id.feed_time_group -> {
                DialogLauncher.getInstance().showDialog("FeedTimePicker", null)
                viewModel.listenForTimeSelection()
            }

            R.id.feed_commit -> {
                viewModel.submit(binding.root, FeedbackSubmitCallback(this))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.picsList) {
            layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
        }
        // The view model adds its image slot before the adapter is attached below.
        viewModel.addImageSlot()
        // The first read of picAdapter runs FeedbackAdapterInitializer through the lazy delegate,
        // and later reads reuse the same adapter.
        binding.picsList.adapter = picAdapter
        picAdapter.childClickListener = FeedbackImageClickListener(this)
    }

    private fun showQuitConfirm() {
        val confirmDialog = CommonPromptDialog.createArgument(5,
                contentRes = R.string.feed_quit_confirm, promptCode = 6)
        DialogLauncher.getInstance().showCommonPromptDialog(confirmDialog)
        // The listener is registered with OperationEventReporter right after the quit prompt is
        // shown, once for each back press.
        OperationEventReporter.addListener(FeedbackEventListener(this))
    }

    /**
     * The lazy delegate is handed this view so the initializer can build the adapter on first
     * access.
     */
    private val picAdapterLazy: Lazy<FeedAddPicAdapter> = lazy(FeedbackAdapterInitializer(this))

    internal val picAdapter: FeedAddPicAdapter
        get() = picAdapterLazy.value

    internal fun requestImagePicker(currentCount: Int) {
        DialogLauncher.getInstance().showDialog("ImagePicker", Bundle().apply {
            // The picker receives the remaining capacity: with 2 pictures already added it allows
            // 4, and with 6 or more it gets 0 or less.
            putInt(ImagePickerView.MAX_COUNT_KEY, MAX_PIC_COUNT - currentCount)
        })
        viewModel.listenForImageSelection(FeedbackPostCallback(this))
    }

    override fun dismiss() {
        super.dismiss()
        // The orientation is restored after the dialog is dismissed, and the safe call skips this
        // when no activity is attached.
        activity?.requestedOrientation = originalOrientation
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
