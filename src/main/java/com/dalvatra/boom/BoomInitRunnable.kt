/*
 * Holds the init arguments as they were at construction and passes them unchanged to
 * base.initInternal when run, so posting it only moves that call onto whichever thread runs it.
 */
package com.dalvatra.boom

import android.app.Application
import com.dalvatra.boom.callback.CommonListener

/**
 * 在UI线程中执行初始化
 */
internal class BoomInitRunnable(
    private val base: BoomBase,
    private val context: Application,
    private val appId: String,
    private val key: String,
    private val channel: String?,
    private val sandbox: Boolean,
    private val listener: CommonListener<String>
) : Runnable {

    override fun run() {
        base.initInternal(context, appId, key, channel, sandbox, listener)
    }
}
