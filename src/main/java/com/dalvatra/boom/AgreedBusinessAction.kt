/*
 * A no-argument function object; the owner's base and initListener are read only when it is
 * invoked, and the agree event, when sent, always goes out before init starts.
 */
package com.dalvatra.boom

import com.dalvatra.boom.login.BoomInitializer

/**
 * 同意隐私协议后开始初始化请求，首次同意时先上报同意事件
 */
internal class AgreedBusinessAction(
    private val owner: InitBusinessAction,
    private val firstAgree: Boolean
) : () -> Unit {

    override fun invoke() {
        if (firstAgree) {
            owner.base.reportAgreePolicyEvent()
        }
        BoomInitializer.init(owner.initListener)
    }
}
