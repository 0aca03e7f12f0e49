/*
 * When invoked, calls logout on the shared AccountApi instance with the listener captured at
 * construction.
 */
package com.dalvatra.boom

import com.dalvatra.boom.net.auth.AccountApi

/**
 * 取得风控token后申请销户，结果交给[PromptResultListener]展示
 */
internal class CloseAccountAction(private val listener: PromptResultListener) : () -> Unit {

    override fun invoke() {
        AccountApi.instance.logout(listener)
    }
}
