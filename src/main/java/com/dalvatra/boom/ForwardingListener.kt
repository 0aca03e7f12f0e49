package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.utils.DialogHelper

/**
 * Forwards results to whichever listener the action currently has.
 */
internal class ForwardingListener(private val owner: IdentityStatusAction) : CommonListener<String> {

    override fun onResult(result: String?, code: Int, message: String) {
        // The loading dialog is dismissed first, even when the action has no listener.
        DialogHelper.dismissLoading()
        owner.listener?.onResult(result, code, message)
    }
}
