/*
 * Tracks whether the name field holds at least two characters and asks the authentication dialog
 * to refresh its button after each change; a single character clears the flag.
 */
package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher

class NameInputWatcher(private val dialog: RealNameAuthenticationDialog) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            dialog.realNameFilled = s.length >= 2 // 姓名至少两个字符
            dialog.updateAuthenticationButtonState()
        }
    }
}
