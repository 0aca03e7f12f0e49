/*
 * Builds an OkHttpClient and hands it to NetClient. The interceptor, cookie jar and cache are kept
 * across rebuilds, so a new client still carries the session's cookies and cached answers, and the
 * clear methods act on those shared pieces.
 */
package com.dalvatra.boom.net

import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.lib.net.NetClient
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Builds the OkHttpClient that NetClient sends with: the header interceptor, a cookie jar and a
 * disk cache, which logout clears.
 */
internal class BoomHttpClient(private val headerInterceptor: BoomHeaderInterceptor) {

    private val cookieJar = MemoryCookieJar()

    /**
     * 10L * 1024L * 1024L is 10,485,760 bytes, stored in a boom-http folder under the app's cache
     * directory.
     */
    private val cache = Cache(File(Utils.getApp().cacheDir, "boom-http"), 10L * 1024L * 1024L)

    private var timeoutMs = BoomConstants.NETWORK_TIMEOUT_MS

    init {
        rebuild()
    }

    fun setTimeout(ms: Long) {
        timeoutMs = ms
        // The new value applies to connect, read and write alike. It takes effect only once
        // rebuild hands NetClient the new client.
        rebuild()
    }

    /**
     * Hands NetClient a client with the current settings and BoomConstants.sandboxDomain.
     */
    fun rebuild() {
        val client = OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .cookieJar(cookieJar)
            .cache(cache)
            .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .build()
        // sandboxDomain is read on every rebuild, so a changed domain takes effect only at the
        // next rebuild.
        NetClient.init(client, BoomConstants.sandboxDomain)
    }

    /**
     * Drops the session headers (client token, c-token, c-nickname); the app id stays.
     */
    fun clearHeaders() {
        headerInterceptor.removeClientToken()
        headerInterceptor.removeCToken()
        headerInterceptor.removeCNickname()
    }

    fun clearCookies() {
        cookieJar.clear()
    }

    fun clearCache() {
        cache.evictAll()
    }
}
