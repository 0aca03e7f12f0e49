/*
 * Turns a run of text into a link that, when tapped, opens the external web-link dialog for the
 * phone info's protocol URL, and draws that text in the policy color without an underline.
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

/**
 * phoneInfo may be null, in which case a null URL is passed on.
 */
class ProtocolLinkSpan internal constructor(private val phoneInfo: ShanYanPhoneInfoRes?) : ClickableSpan() {
    override fun onClick(widget: View) {
        // 弹出用户协议弹框
        DialogLauncher.showWebExternalLink(
                WebExternalLinkDialog.getStartArgument(phoneInfo?.protocolUrl))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
        ds.isUnderlineText = false
    }
}
