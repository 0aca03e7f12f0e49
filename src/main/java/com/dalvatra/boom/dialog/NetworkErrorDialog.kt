/*
 * Builds a 320dp-wide network error dialog. It creates its own NetworkErrorViewModel in initData,
 * binds it to the layout, and wires the retry button to RetryClickListener in setupViews.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.NetworkErrorDialogBinding
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.viewmodel.NetworkErrorViewModel

class NetworkErrorDialog : BaseDialog<NetworkErrorDialogBinding, NetworkErrorViewModel>() {
    override fun getLayoutId(): Int = R.layout.dialog_network_error

    override fun getDialogTag(): String = "NetworkErrorDialog"

    override fun setupWindow(window: Window) {
        window.setLayout(DensityUtils.dpToPx(320f), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun initData(bundle: Bundle?) {
        // The view model is created here instead of being supplied by BaseDialog, and the binding
        // receives this same instance.
        viewModel = NetworkErrorViewModel()
        binding.networkErrorViewModel = viewModel
        binding.selected = false
    }

    override fun setupViews() {
        binding.btnRetry.setOnClickListener(RetryClickListener(this))
    }
}
