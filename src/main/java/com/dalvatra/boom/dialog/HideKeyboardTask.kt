/*
 * Hides the soft keyboard through the window token of the host dialog's verification-code input.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.utils.KeyboardManager

internal class HideKeyboardTask(private val host: VerificationCodeEventListener) : Runnable {
    override fun run() {
        KeyboardManager.getInstance().hideSoftInput(host.dialog.binding.piwVerificationCode.windowToken, 0)
    }
}
