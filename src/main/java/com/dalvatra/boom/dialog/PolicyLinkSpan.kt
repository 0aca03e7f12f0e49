/*
 * A clickable text span that opens the protocol page from the phone info in the external web
 * dialog. It draws in the policy color without an underline.
 */
package com.dalvatra.boom.dialog

import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.ShanYanPhoneInfoRes

class PolicyLinkSpan(private val phoneInfo: ShanYanPhoneInfoRes?) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When the phone info or its URL is null, an empty string is still passed to the web
        // dialog.
        val linkUrl = phoneInfo?.protocolUrl ?: ""
        DialogLauncher.showWebExternalLink(WebExternalLinkDialog.getStartArgument(linkUrl))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
        ds.isUnderlineText = false
    }
}
