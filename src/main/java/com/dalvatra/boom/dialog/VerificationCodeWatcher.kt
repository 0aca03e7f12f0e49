package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.KeyboardUtils

class VerificationCodeWatcher(private val dialog:VerificationCodeInputDialog):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Submits once the length equals the configured code length, and a null text never
        // matches. reportEnterCode runs on every change, including that one.
        if (s?.length == dialog.systemConfig.codeLength) {
            KeyboardUtils.hideSoftInput(dialog.binding.piwVerificationCode)
            dialog.dispatchVerificationCode()
        }
        dialog.reportEnterCode()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
