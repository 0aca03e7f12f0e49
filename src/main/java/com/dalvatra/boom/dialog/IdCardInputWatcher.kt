/*
 * Tracks whether the ID number field holds at least 18 characters and asks the authentication
 * dialog to refresh its button after each change.
 */
package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher

class IdCardInputWatcher(private val dialog: RealNameAuthenticationDialog) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            // For example, 17 characters gives false, and 18 or more gives true.
            dialog.idNumberFilled = s.length >= 18 // 简单判断身份证号的长度
            dialog.updateAuthenticationButtonState()
        }
    }
}
