/*
 * Holds privacy policy HTML and its version, and pulls each link out of the HTML as a pair of link
 * text and URL. parseList parses only on first read, so later changes to privacyPolicy don't show
 * in it.
 */
package com.dalvatra.boom.model

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan

/**
 * 隐私协议
 *
 */
class PrivacyPolicyRes : BaseModel() {
    var privacyPolicy: String = ""

    var privacyPolicyVersion: String = ""  //更新版本号

    val parseList by lazy {
        parseModel()
    }

    private fun parseModel(): List<PrivacyPolicyParseModel> {
        // Uses the flag-taking fromHtml on API 24 (N) and up, and the single-argument form below
        // that.
        val converter: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(privacyPolicy, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(privacyPolicy)
        }
        val list = mutableListOf<PrivacyPolicyParseModel>()

        val urlSpan = converter.getSpans(0, converter.length, URLSpan::class.java)
        if (urlSpan.isNullOrEmpty()) return list
        urlSpan.forEach {
            val start = converter.getSpanStart(it)
            val end = converter.getSpanEnd(it)
            // The content is the visible text the link covers, e.g. <a href='u'>Terms</a> yields
            // ("Terms", "u").
            val content = converter.subSequence(start, end).toString()
            val url: String = it.url
            list.add(PrivacyPolicyParseModel(content, url))
        }
        return list
    }

    data class PrivacyPolicyParseModel(
        val content: String,
        val linkUrl: String
    ) : BaseModel()

}
