/*
 * Callback that delivers a nullable result, an integer code and an optional message.
 */
package com.dalvatra.boom.callback

interface CommonListener<T> {

    fun onResult(apiJson: T?, apiCode: Int, message: String = "")
}
