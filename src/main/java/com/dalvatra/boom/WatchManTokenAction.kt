/*
 * When invoked, runs the wrapped callback directly and adds no step of its own.
 */
package com.dalvatra.boom

/**
 * 取得风控token后执行的操作
 */
internal class WatchManTokenAction(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
