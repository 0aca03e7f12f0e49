/*
 * Keeps at most one loading indicator on screen, either a Dialog or a PopupWindow, held in two
 * nullable fields. Every show call first tears down whatever is showing, and the many alias
 * methods all funnel into showLoading(view) or hideLoading. The popup appears later through a
 * posted LoadingPopupTask, which compares itself against loadingPopup, so a hide or a newer show
 * before the post runs cancels it.
 */
package com.dalvatra.boom.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dalvatra.boom.databinding.LoadingDialogBinding
import com.dalvatra.boom.databinding.LoadingPopupBinding

/**
 * 加载框工具类：showLoading() 在栈顶 Activity 上显示加载对话框，showLoading(view) 在 view 所在窗口上
 * 显示加载浮层。同一时间只有一个加载框，各个隐藏方法都关闭当前显示的那一个。
 */
object DialogHelper {
    @JvmField
    val instance = this

    private var loadingDialog: Dialog? = null

    /**
     * Set as soon as a popup is requested; LoadingPopupTask shows it only while it is still this one.
     */
    internal var loadingPopup: PopupWindow? = null

    @JvmStatic
    fun getInstance() = this

    /**
     * 在栈顶 Activity 上显示加载对话框
     */
    fun showLoading() {
        // Clears any earlier dialog or popup first, keeping the one-at-a-time rule.
        hideLoading()
        val activity = ActivityUtils.getTopActivity()
        // A Dialog needs an Activity window, so the top activity is used.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LoadingDialogBinding.inflate(LayoutInflater.from(activity)).root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close it; only one of the hide methods does.
        dialog.setCancelable(false)
        dialog.show()
        // The dialog is stored after show so that hideLoading can dismiss it later.
        loadingDialog = dialog
    }

    /**
     * 在 view 所在窗口上显示全屏加载浮层
     */
    fun showLoading(view: View) {
        hideLoading()
        val binding = LoadingPopupBinding.inflate(LayoutInflater.from(view.context))
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The field is set before posting, so a hideLoading in between clears it and the task then
        // skips showing.
        loadingPopup = popup
        // Posted, because a view from onViewCreated has no window token yet.
        view.post(LoadingPopupTask(popup, view))
    }

    /**
     * show and showLoadingDialog both route to showLoading(view); neither creates a Dialog.
     */
    fun show(view: View) = showLoading(view)

    fun showLoadingDialog(view: View) = showLoading(view)

    /**
     * 关闭当前显示的加载框
     */
    fun hideLoading() {
        // Each field is dismissed and then nulled, so calling hide when nothing is showing does
        // nothing.
        loadingDialog?.dismiss()
        loadingDialog = null
        loadingPopup?.dismiss()
        loadingPopup = null
    }

    /**
     * This and the following aliases behave exactly like hideLoading.
     */
    fun dismissLoading() = hideLoading()

    fun dismiss() = hideLoading()

    fun close() = hideLoading()

    fun dismissProgressDialog() = hideLoading()

    fun dismissLoadingDialog() = hideLoading()

    /**
     * A guest registration only closes the current loading indicator.
     */
    fun onGuestRegistered() = hideLoading()

    fun hideKeyboard(view: View) {
        // Hides the soft keyboard through KeyboardUtils and does not touch the loading state.
        KeyboardUtils.hideSoftInput(view)
    }

    fun showAtLocation(popupWindow: PopupWindow, parent: View, gravity: Int, x: Int, y: Int) {
        // Passes straight through, with x and y as offsets from the position that gravity picks in
        // parent's window.
        popupWindow.showAtLocation(parent, gravity, x, y)
    }
}
