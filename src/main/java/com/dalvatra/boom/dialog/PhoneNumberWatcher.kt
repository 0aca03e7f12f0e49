/*
 * Updates the phone login dialog on each edit of the phone field. It shows the delete button for
 * any text, enables the code button from 11 characters on and requests the one-time page-entry
 * report.
 */
package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class PhoneNumberWatcher(private val owner: PhoneLoginDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        owner.binding.btnDelete.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // Because the test is length > 10, ten characters keep the button disabled and eleven
        // enable it; empty or null text disables it.
        owner.binding.btnVerificationCode.isEnabled = s?.isNotEmpty() == true && s.length > 10
        PhoneLoginDialog.reportEnterPage(owner)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
