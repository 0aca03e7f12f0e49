package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes

/**
 * callback runs for any nonzero code or a false result. Only a true result goes to
 * handleRealNameRemind. Code 0 with a null result throws.
 */
class FallbackLoginListener(private val callback: () -> Unit) : CommonListener<CommonRes<Boolean>> {

    override fun onResult(result: CommonRes<Boolean>?, code: Int, message: String) {
        if (code != 0) {
            callback()
        } else if (!result!!.result) {
            callback()
        } else {
            AccountManager.handleRealNameRemind(callback)
        }
    }
}
