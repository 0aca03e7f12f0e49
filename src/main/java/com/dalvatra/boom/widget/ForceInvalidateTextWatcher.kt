/*
 * After each edit of the given ForceInvalidateEditText, invalidates the root view so the whole
 * window redraws, then requests focus back for the field.
 */
package com.dalvatra.boom.widget

import android.text.Editable
import android.text.TextWatcher

class ForceInvalidateTextWatcher(private val editText: ForceInvalidateEditText) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        editText.rootView.invalidate()
        editText.requestFocus()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
