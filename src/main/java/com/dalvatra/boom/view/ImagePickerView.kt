/*
 * Full-screen dialog that shows images in a three-column grid and lets the user pick some. Each
 * time the view is created, it attaches an ImagePickAdapter over allImages, requests the STORAGE
 * permission group with a StoragePermissionCallback, sets an item click listener, and binds the
 * maximum count. That count is read lazily through MaxCountInitializer. Confirming dismisses the
 * dialog and reports SELECT_FEED_IMAGE with the chosen images under SELECTED_IMAGES_KEY. The back
 * button dismisses and reports SELECT_FEED_IMAGE_CANCEL.
 */
package com.dalvatra.boom.view

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.PermissionUtils
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.ImagePickAdapter
import com.dalvatra.boom.databinding.ImagePickerBinding
import com.dalvatra.boom.dialog.BaseDialog
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.model.ImageItemModel
import com.dalvatra.boom.utils.ImageLoader
import com.dalvatra.boom.viewmodel.BaseDialogViewModel
import com.dalvatra.lib.log.ILogger

/**
 * 图片选择
 *
 * 回调KEY为[SELECTED_IMAGES_KEY]
 *
 * 参数[MAX_COUNT_KEY]传入允许选择的最大图片张数
 */
internal class ImagePickerView : BaseDialog<ImagePickerBinding, BaseDialogViewModel>(), View.OnClickListener {
    companion object {
        const val SELECTED_IMAGES_KEY = "selected-images"
        const val MAX_COUNT_KEY = "max-select-count"
        /**
         * This is 5 * 1024 * 1024 = 5,242,880 bytes.
         */
        const val MAX_IMAGE_BYTES = 5 * 1024 * 1024
    }

    override fun getDialogTag(): String = "ImagePicker"

    override fun setupWindow(window: Window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun getDialogStyle(): Int = R.style.ViewDialog

    override fun getLayoutId(): Int = R.layout.image_picker

    /**
     * Being lazy, the initializer runs on the first read of maxCount, which is in onViewCreated.
     */
    private val maxCountLazy = lazy(MaxCountInitializer(this))

    internal val maxCount: Int get() = maxCountLazy.value

    override fun initData(savedInstanceState: Bundle?) {
        binding.clickListener = this
        // Starts at 0 selectable until onViewCreated sets maxCount.
        binding.maxSelectable = 0
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.item_back -> {
                dismiss()
                OperationEventReporter.onOperationEvent(OperationEvent.SELECT_FEED_IMAGE_CANCEL)
            }

            R.id.pick_confirm -> {
                // The dialog is dismissed before the selection is gathered and reported, and the
                // getter still reads the adapter's positions at that point.
                dismiss()
                with(selectedImages) {
                    OperationEventReporter.onOperationEvent(
                            OperationEvent.SELECT_FEED_IMAGE,
                            mapOf(SELECTED_IMAGES_KEY to this)
                    )
                }
            }
        }
    }

    override fun setupViews() {

    }

    /**
     * This list is rebuilt on every read in the adapter's selectedPositions order, and each
     * position must be a valid index into allImages; for example, positions [0, 4] yield images 0
     * and 4. Each chosen image's file path and uri are logged under the "BOOM" tag.
     */
    private val selectedImages: List<ImageItemModel>
        get() = mutableListOf<ImageItemModel>().also {
            imageAdapter.selectedPositions.forEach { index ->
                val image = allImages[index]
                it.add(image)
                ILogger.getLogger("BOOM")
                        .info("select image,path: ${image.filePath}, uri: ${image.uri()}")
            }
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.imageList) {
            layoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(
                    activity,
                    DividerItemDecoration.VERTICAL)
                    .apply {
                        // The VERTICAL divider spaces rows with the 12 spacing, and the HORIZONTAL
                        // one spaces the three columns with the 8 spacing.
                        setDrawable(activity.resources.getDrawable(R.drawable.divider_empty_12))
                    })
            addItemDecoration(DividerItemDecoration(
                    activity,
                    DividerItemDecoration.HORIZONTAL)
                    .apply {
                        setDrawable(activity.resources.getDrawable(R.drawable.divider_empty_8))
                    })
        }
        with(binding.imageList) {
            adapter = imageAdapter
        }
        // The permission is requested after the adapter is attached, and StoragePermissionCallback
        // receives this view to act on the result.
        PermissionUtils.permission("STORAGE")
                .callback(StoragePermissionCallback(this))
                .request()
        imageAdapter.itemClickListener = ImagePickerItemClickListener(this)
        // This replaces the 0 set in initData, and it is the first read that triggers the lazy
        // argument lookup.
        binding.maxSelectable = maxCount
    }

    /**
     * The image loader is built on first access through ImageLoaderInitializer, which receives
     * this view.
     */
    private val imageLoaderLazy = lazy(ImageLoaderInitializer(this))

    val imageLoader: ImageLoader get() = imageLoaderLazy.value

    /**
     * This is the list of images shown in the grid, and its indexes are what the adapter's
     * selectedPositions refer to.
     */
    internal val allImages = mutableListOf<ImageItemModel>()

    private val selectedItems = mutableListOf<ImageItemModel>()

    /**
     * Property initializers run top to bottom, so allImages must stay declared above this line or
     * the adapter would receive null.
     */
    internal val imageAdapter = ImagePickAdapter(this, allImages)

}
