/*
 * Adapts a (result, code) callback to a CommonListener: codes 0, 2 and 3 send the result through
 * dispatchResult, any other code is dropped, and true is always returned.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.model.CommonRes

class BooleanResultCallback(private val listener: CommonListener<String>) : (CommonRes<Boolean>?, Int) -> Boolean{

    override fun invoke(res: CommonRes<Boolean>?, code: Int): Boolean {
        when (code){
            0,
            2,
            3 ->  dispatchResult(listener, res)
        }
        return true
    }
}
