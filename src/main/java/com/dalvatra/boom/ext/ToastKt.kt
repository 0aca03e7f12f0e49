/*
 * Shows centered custom toasts from the application context. Text toasts take their length from
 * success, and indicator toasts show a success or fail icon with a separate length flag.
 */
package com.dalvatra.boom.ext

import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.ToastCutomDefaultBinding
import com.dalvatra.boom.databinding.ToastCutomIndicateBinding

/**
 * Success toasts are shown long and failure toasts short, because success doubles as the duration
 * flag.
 */
fun showSuccessToast(content: String) {
    showTextToast(content, true)
}

fun showFailToast(content: String) {
    showTextToast(content, false)
}

@JvmName("showFailToastExt")
fun String.showFailToast() = showFailToast(this)

private fun showTextToast(content: String, success: Boolean) {
    // The safe call skips the toast entirely when no application instance is returned.
    Utils.getApp()?.run {
        val customToastBinding: ToastCutomDefaultBinding =
            ToastCutomDefaultBinding.inflate(LayoutInflater.from(this))
        customToastBinding.tvToastContent.text = content
        ToastUtils.make()
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(success)
            .show(customToastBinding.root)
    }
}

/**
 * 图片角标 Toast
 */
fun showIndicatorToast(content: String, success: Boolean, showLong: Boolean = false) {
    // A new binding is inflated for every toast, so no view is shared between calls.
    Utils.getApp()?.run {
        val customToastBinding = ToastCutomIndicateBinding.inflate(LayoutInflater.from(this))
        customToastBinding.tvToastContent.text = content
        // success chooses the success or fail icon; the duration is set separately by showLong,
        // which is short by default.
        val resId = if (success) R.mipmap.boom_toast_success else R.mipmap.boom_toast_fail
        customToastBinding.indicatorImage.setImageResource(resId)
        ToastUtils.make()
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(showLong)
            .show(customToastBinding.root)
    }
}
