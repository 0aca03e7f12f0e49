/*
 * Ignores the confirmation reply and its code entirely, and in every case goes on to request the
 * system config for the wrapped listener.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes

internal class ConfirmResultListener(private val listener: CommonListener<*>) : CommonListener<CommonRes<Boolean?>?> {

    override fun onResult(res: CommonRes<Boolean?>?, code: Int, message: String) {
        BoomInitializer.requestSystemConfig(listener)
    }
}
