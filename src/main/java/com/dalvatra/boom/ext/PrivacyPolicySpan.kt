/*
 * A clickable span for one privacy policy entry. A tap opens the entry's link in the web external
 * link dialog, and drawing keeps the policy color with no underline.
 */
package com.dalvatra.boom.ext

import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.dialog.WebExternalLinkDialog
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.PrivacyPolicyRes

class PrivacyPolicySpan(private val model: PrivacyPolicyRes.PrivacyPolicyParseModel) : ClickableSpan() {
    override fun onClick(widget: View) {
        DialogLauncher.showWebExternalLink(
            WebExternalLinkDialog.getStartArgument(model.linkUrl)
        )
    }

    /**
     * Runs on each redraw and overrides the link color and underline that ClickableSpan would
     * otherwise apply.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
        ds.isUnderlineText = false
    }
}
