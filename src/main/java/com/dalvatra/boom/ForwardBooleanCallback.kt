/*
 * Uses the same code filter as BooleanResultCallback, but reads the target from owner.listener on
 * each call: codes 0, 2 and 3 are dispatched, others are dropped, and true is always returned.
 */
package com.dalvatra.boom

import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes

class ForwardBooleanCallback(private val owner: WxH5PayCallback) : (CommonRes<Boolean>?, Int) -> Boolean{

    override fun invoke(res: CommonRes<Boolean>?, code: Int): Boolean {
        when (code){
            0,
            2,
            3 ->  dispatchResult(owner.listener, res)
        }
        return true
    }
}
