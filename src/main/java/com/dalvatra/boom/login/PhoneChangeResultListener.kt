/*
 * Handles the boolean check that comes before a phone change. With code 0 and a true result, it
 * opens the phone-change web page in an external-link dialog, with the configured code length and
 * the current time as query parameters, and then waits for the change through PhoneChangeFlow. A
 * non-zero code or a false result is handed straight back to the listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.dialog.WebExternalLinkDialog
import com.dalvatra.boom.ext.appendQueryParam
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.enums.WebPageConfig
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.CommonRes

class PhoneChangeResultListener(private val listener: CommonListener<*>) : CommonListener<CommonRes<Boolean>> {

    override fun onResult(result: CommonRes<Boolean>?, code: Int, message: String) {
        // Only the result, which may be null, is handed over; code and message are not passed on
        // here.
        if (code != 0) {
            dispatchResult(listener, result)
            return
        }
        // A code of 0 with no body throws instead of notifying the listener.
        if (result == null) {
            throw NullPointerException()
        }
        if (result.result) {
            val configInfo = BoomRuntimeConfig.require().systemConfig
            val url = WebPageConfig.PHONE_CHANGE.fullUrl().run {
                appendQueryParam("len", configInfo.codeLength.toString())
            }.run {
                // t carries the current time in milliseconds, so the URL changes from one call to
                // the next.
                appendQueryParam("t", System.currentTimeMillis().toString())
            }
            DialogLauncher.instance.showWebExternalLink(WebExternalLinkDialog.getStartArgument(url, "", webRequestParamsStatus = 1))
            // The link dialog is shown first, then listenForPhoneChange gets the same listener. A
            // false result is passed back unchanged.
            PhoneChangeFlow.listenForPhoneChange(listener)
        } else {
            dispatchResult(listener, result)
        }
    }
}
