/*
 * When invoked, asks AccountApi for the identity status through a ForwardingListener that wraps
 * this object; listener is public and may be null.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi

/**
 * 取得风控token后查询实名认证状态，结果经[ForwardingListener]交给[listener]
 */
internal class IdentityStatusAction(val listener: CommonListener<String>?) : () -> Unit {

    override fun invoke() {
        AccountApi.instance.getIdentityStatus(ForwardingListener(this))
    }
}
