/*
 * Closes the soft keyboard through the application context's input method service, so no Activity
 * is needed.
 */
package com.dalvatra.boom.utils

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.Utils

/**
 * 软键盘工具类
 */
object KeyboardManager {

    /**
     * Returns the object itself, for callers written against a getInstance accessor.
     */
    fun getInstance() = this

    /**
     * 收起 windowToken 所在窗口的软键盘
     */
    fun hideSoftInput(windowToken: IBinder?, flags: Int) {
        val imm = Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // flags are passed to hideSoftInputFromWindow unchanged.
        imm.hideSoftInputFromWindow(windowToken, flags)
    }
}
