/*
 * Shows an auto-login popup window at the bottom of whichever activity is currently on top,
 * passing the status code, message and auto-login flag straight through to the popup.
 */
package com.dalvatra.boom.library

import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.dalvatra.boom.popupwindow.AutoLoginPopupWindow
import com.dalvatra.boom.utils.DialogHelper

object AutoLoginPopupHelper{

    /**
     * 展示自动登录弹窗
     * @param code 状态码
     * @param message 描述
     * @param isAutoLogin 是否可以自动登录（true 可以）
     */
    fun showAutoLoginPopup(
        code: Int,
        message: String,
        isAutoLogin: Boolean = true
    ) {
        // The same top activity supplies both the popup's context and its anchor decor view.
        val topActivity = ActivityUtils.getTopActivity()
        val autoLoginPopupWindow = AutoLoginPopupWindow(topActivity, code, message, isAutoLogin)
        DialogHelper.showAtLocation(
            autoLoginPopupWindow,
            topActivity.window.decorView,
            Gravity.BOTTOM,
            0, 0
        )
    }
}
