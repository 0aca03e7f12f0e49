/*
 * Turns the storage permission result into picker behaviour: a grant starts image loading, and a
 * denial toasts, closes the picker and reports a cancel event.
 */
package com.dalvatra.boom.view

import com.blankj.utilcode.util.PermissionUtils
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.login.OperationEventReporter

/**
 * Loads the device images once storage may be read; without the permission the picker closes as
 * if cancelled.
 */
internal class StoragePermissionCallback(private val view: ImagePickerView) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        // Each grant starts a fresh load with a new ImageCursorCallback bound to this view.
        view.imageLoader.loadImages(ImageCursorCallback(view))
    }

    override fun onDenied() {
        showFailToast("未获得存储权限，无法选择图片")
        view.dismiss()
        // Reported after dismissing, as the same event a user cancel produces.
        OperationEventReporter.onOperationEvent(OperationEvent.SELECT_FEED_IMAGE_CANCEL)
    }
}
