/*
 * A single place that wires the interceptor, the client and the app-id config together, in the
 * order their constructors need.
 */
package com.dalvatra.boom.net

/**
 * Owns the HTTP setup of NetClient: the header interceptor, the client (cookies, cache, timeouts)
 * and the app id.
 */
internal object HttpHolder {

    @JvmField
    val instance = this

    /**
     * Must stay first: httpClient and api receive it, and Kotlin runs these initializers in
     * declaration order. Constructing httpClient already calls rebuild.
     */
    val requestHeaderInterceptor = BoomHeaderInterceptor()

    val httpClient = BoomHttpClient(requestHeaderInterceptor)

    val api = HttpApiConfig(requestHeaderInterceptor, httpClient)

    fun setTimeout(ms: Long) {
        httpClient.setTimeout(ms)
    }

    /**
     * Returns the HttpApiConfig, not an id string. Read or set appId on it.
     */
    fun appId() = api
}
