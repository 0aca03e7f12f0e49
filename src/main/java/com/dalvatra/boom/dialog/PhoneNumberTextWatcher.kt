/*
 * Reacts to edits of the phone field in PhoneNumberBindingDialog: it toggles the delete button and
 * the code button and triggers the one-time enter-phone event. Only onTextChanged does any work.
 */
package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE

class PhoneNumberTextWatcher(private val dialog: PhoneNumberBindingDialog): TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /* 只有在用户输入内容时才会显示删除图标 */
        dialog.binding.btnDelete.visibility = if (s?.isNotEmpty() == true) VISIBLE else GONE
        // The button is enabled only from 11 characters up; e.g. 10 digits keeps it disabled.
        dialog.binding.btnVerificationCode.isEnabled = s != null && s.isNotEmpty() && s.length > 10
        /* 仅记录一次 #LOGIN_ENTER_PHONE */
        dialog.trackEnterPhoneOnce()
    }
}
