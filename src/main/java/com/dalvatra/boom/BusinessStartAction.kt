/*
 * A function object that, when invoked, calls BoomInitializer.init with the listener captured at
 * construction and does nothing else.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.login.BoomInitializer

/**
 * 无界面初始化：oaid就绪后直接开始初始化请求
 */
internal class BusinessStartAction(private val listener: CommonListener<String>) : () -> Unit {

    override fun invoke() {
        BoomInitializer.init(listener)
    }
}
