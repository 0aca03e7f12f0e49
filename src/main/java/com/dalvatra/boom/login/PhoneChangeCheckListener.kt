/*
 * Decides between opening a web page and answering at once. A positive check ends in a page plus
 * an event subscription, and anything else ends in an immediate dispatch.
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

/**
 * Checks the answer to a phone-change query. On success it opens the phone-change page and waits
 * for that page's events. Any other answer goes straight to listener.
 */
class PhoneChangeCheckListener(private val listener: CommonListener<*>) : CommonListener<CommonRes<Boolean>?> {
    override fun onResult(res: CommonRes<Boolean>?, code: Int, message: String) {
        // A null res, a nonzero code or a false result all fall through to dispatchResult.
        if (null != res && res.code == 0 && res.result) {
            // require() is reached only on the success branch, so a failed check never needs the
            // runtime config.
            val systemConfig = BoomRuntimeConfig.require().systemConfig
            // The "len" parameter carries the configured code length. The "t" parameter is the
            // current time, so each open gets a distinct URL.
            val url = WebPageConfig.PHONE_CHANGE.fullUrl()
                    .appendQueryParam("len", systemConfig.codeLength.toString())
                    .appendQueryParam("t", System.currentTimeMillis().toString())
            // The empty second argument and webRequestParamsStatus = 2 are passed as they stand to
            // the dialog's start arguments.
            DialogLauncher.instance.showWebExternalLink(WebExternalLinkDialog.getStartArgument(url, "", webRequestParamsStatus = 2))
            // Registered right after the page is asked to open. The listener hears the outcome
            // later, through PhoneChangeEventListener, not from this call.
            PhoneChangeFlow.listenForPhoneChange(listener)
        } else {
            // The envelope is passed on as it arrived, and it may be null.
            dispatchResult(listener, res, code, message)
        }
    }
}
