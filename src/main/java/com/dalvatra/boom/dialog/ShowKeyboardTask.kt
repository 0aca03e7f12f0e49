/*
 * A postable Runnable; the input view is fetched from the dialog's binding when it runs, not when
 * it is created.
 */
package com.dalvatra.boom.dialog

import com.blankj.utilcode.util.KeyboardUtils

/**
 * Focuses the phone number input and shows the keyboard; posted so that the input is laid out.
 */
internal class ShowKeyboardTask(private val dialog: PhoneNumberBindingDialog) : Runnable {
    override fun run() {
        KeyboardUtils.showSoftInput(dialog.binding.etPhoneNumber)
    }
}
