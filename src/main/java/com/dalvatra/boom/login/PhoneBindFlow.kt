package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi

internal object PhoneBindFlow {

    /**
     * Both checks call the same API. They differ only in which listener reads the result.
     */
    fun checkRealName(listener: CommonListener<*>) {
        AccountApi.instance.verifyPhoneChange(null, PhoneChangeResultListener(listener))
    }

    fun checkBindPhone(listener: CommonListener<*>) {
        AccountApi.instance.verifyPhoneChange(null, RealNameCheckListener(listener))
    }

    /**
     * Opens nothing itself. It only registers for the phone-change page's events.
     */
    internal fun startBindFlow(listener: CommonListener<*>) {
        OperationEventReporter.addListener(PhoneChangeEventListener(listener))
    }

}
