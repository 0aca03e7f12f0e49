/*
 * Wraps the interceptor's addDeviceHeaders call in a Runnable so that a thread utility can run it.
 */
package com.dalvatra.boom.net

/**
 * Reads the device headers on the main thread, as the user agent comes from a WebView.
 */
internal class DeviceHeadersTask(private val headerInterceptor: BoomHeaderInterceptor) : Runnable {

    override fun run() {
        headerInterceptor.addDeviceHeaders()
    }
}
