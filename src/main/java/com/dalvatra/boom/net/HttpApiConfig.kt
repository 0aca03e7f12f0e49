/*
 * Keeps the app id and performs the client reset, both through the one interceptor that
 * BoomHttpClient also holds.
 */
package com.dalvatra.boom.net

import com.blankj.utilcode.util.ThreadUtils

/**
 * The app id header and the client reset made when the business starts.
 */
internal class HttpApiConfig(
    private val headerInterceptor: BoomHeaderInterceptor,
    private val httpClient: BoomHttpClient
) {

    var appId: String? = null
        set(value) {
            field = value
            // Every assignment, null included, goes straight to the interceptor, so the header
            // always follows the property.
            headerInterceptor.setAppId(value)
        }

    /**
     * Sends the stored app id again.
     */
    fun setAppId() {
        headerInterceptor.setAppId(appId)
    }

    /**
     * Rebuilds the client with the current base URL, and adds the device headers, which may only
     * be read once the privacy policy is accepted.
     */
    fun reset() {
        httpClient.rebuild()
        // Runs after the rebuild. The new client shares this interceptor, so headers added later
        // still reach its requests.
        ThreadUtils.runOnUiThread(DeviceHeadersTask(headerInterceptor))
    }
}
