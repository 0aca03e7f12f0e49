/*
 * Handles page navigation for the web dialog: logging, SSL errors and which URLs load inside the
 * WebView.
 */
package com.dalvatra.boom.dialog

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.lib.log.ILogger

internal class WebExternalLinkViewClient(val dialog: WebExternalLinkDialog) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        ILogger.getLogger("BOOM").debug("onPageFinished url is $url")
    }

    /**
     * On any certificate error the load is cancelled, never continued.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        ILogger.getLogger("BOOM").debug("onReceivedSslError")
        // 证书校验失败时拒绝加载
        handler?.cancel()
    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        ILogger.getLogger("BOOM").debug("shouldOverrideUrlLoading url is $url")

        /**
         * 微信H5支付 处理
         */
        val weixinH5PayPrefix = "weixin://wap/pay?"
        // A WeChat H5 pay URL is sent to an external app. If no app can take it, a toast is shown
        // instead, and the WebView never loads the URL.
        if (url.startsWith(weixinH5PayPrefix)) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                dialog.startActivity(intent)
                return true
            } catch (e: Exception) {
                showFailToast("未检测到微信客户端,请安装后重试")
                return true
            }
        }
        // A page with the JS bridge (one of the SDK server's own) keeps to that server: a link to
        // another site opens outside this WebView, where it cannot reach the bridge.
        if (dialog.isOwnPage(dialog.webUrl) && !dialog.isOwnPage(url)) {
            try {
                dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                ILogger.getLogger("BOOM").warn("no app opens $url")
            }
            return true
        }
        // All other URLs load in this WebView with the dialog's refererUrl as the Referer header.
        // Returning true stops the WebView from also loading the URL itself.
        val extraHeaders = HashMap<String, String>()
        extraHeaders["Referer"] = dialog.refererUrl
        view?.loadUrl(url, extraHeaders)
        return true
    }
}
