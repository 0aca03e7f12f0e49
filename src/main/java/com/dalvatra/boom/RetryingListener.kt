/*
 * Treats any incoming result, whatever its code, only as a trigger to start an order query for
 * key, passing 1000 and 3 to PurchaseBusiness.startOrderQuery.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.dispatchResult
import com.dalvatra.boom.login.PurchaseBusiness

class RetryingListener internal constructor(private val key: String, private val listener: CommonListener<*>) :
    CommonListener<String> {

    override fun onResult(result: String?, code: Int, message: String) {
        PurchaseBusiness.startOrderQuery(key, 1000, 3) { res, orderCode ->
            if (orderCode == 0 || orderCode == 2 || orderCode == 3) {
                listener.dispatchResult(res)
            }
            true
        }
    }

}
