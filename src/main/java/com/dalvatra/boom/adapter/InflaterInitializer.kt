/*
 * A singleton function that calls LayoutInflater.from on the application context at every invoke
 * and caches nothing.
 */
package com.dalvatra.boom.adapter

import android.view.LayoutInflater
import com.blankj.utilcode.util.Utils

/**
 * Item rows are inflated with the application's context, shared by every adapter.
 */
object InflaterInitializer : () -> LayoutInflater {
    override fun invoke(): LayoutInflater = LayoutInflater.from(Utils.getApp())
}
