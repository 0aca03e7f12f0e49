/*
 * Lists the H5 pages with their addresses and builds each page's full URL by adding configured
 * prefixes according to two flags.
 */
package com.dalvatra.boom.enums

import com.dalvatra.boom.BoomConstants

/**
 * h5网页配置
 */
enum class WebPageConfig(
    /**
     * 地址
     */
    val url: String,
    /**
     * 描述
     */
    val description: String,
    /**
     * 是否使用web基础路径
     */
    val webBaseUrl: Boolean,
    /**
     * 为false时拼接h5子路径
     */
    val path: Boolean
) {

    USER_AGREEMENT(
        "https://studio.example/game/eula.html",
        "用户协议",
        webBaseUrl = true,
        path = true
    ),
    PRIVACY_POLICY(
        "https://studio.example/game/privacy.html",
        "隐私协议",
        webBaseUrl = true,
        path = true
    ),
    PHONE_CHANGE("app/phoneChange1.html", "换绑手机号", webBaseUrl = false, path = true);

    /**
     * Adds sandboxDomain when webBaseUrl is false and appDir when path is false, then url;
     * PHONE_CHANGE gets only the domain, and the absolute addresses come back unchanged.
     */
    fun fullUrl(): String {
        var fullUrl = ""
        if (!this.webBaseUrl) {
            fullUrl += BoomConstants.sandboxDomain
        }
        if (!this.path) {
            fullUrl += BoomConstants.appDir
        }
        fullUrl += this.url
        return fullUrl
    }

}
