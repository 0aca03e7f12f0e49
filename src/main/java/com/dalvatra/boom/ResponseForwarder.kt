/*
 * Passes a Boolean CommonRes result, its code and its message straight to the wrapped listener,
 * and does nothing when that listener is null.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes

class ResponseForwarder internal constructor(private val listener: CommonListener<*>?) :
    CommonListener<CommonRes<Boolean>> {

    override fun onResult(res: CommonRes<Boolean>?, code: Int, message: String) {
        listener?.dispatchResult(res, code, message)
    }
}
