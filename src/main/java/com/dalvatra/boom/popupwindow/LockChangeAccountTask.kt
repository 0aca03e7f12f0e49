/*
 * When run, it disables one button of the given popup window. When to post it is left to the
 * caller.
 */
package com.dalvatra.boom.popupwindow

/**
 * Posted for half a second before the auto-login switch: locks the change-account button, so a
 * late tap cannot report a change after the login went through.
 */
class LockChangeAccountTask(private val window: AutoLoginPopupWindow) : Runnable {
    override fun run() {
        window.binding.btnChange.isEnabled = false
    }
}
