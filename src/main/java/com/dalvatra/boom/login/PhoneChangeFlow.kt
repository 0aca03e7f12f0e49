/*
 * Starts AccountApi.verifyPhoneChange with one of two result listeners. It also offers the event
 * subscription that the page path needs once its page is open.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.auth.AccountApi

internal object PhoneChangeFlow {

    /**
     * Both checks call the same API. They differ only in which listener reads the result.
     */
    fun checkPhoneChangeWithUi(listener: CommonListener<*>) {
        // The null first argument is passed as it stands in both checks.
        AccountApi.instance.verifyPhoneChange(null, PhoneChangeResultListener(listener))
    }

    /**
     * On success, PhoneChangeCheckListener opens the page itself and then calls
     * listenForPhoneChange.
     */
    fun checkPhoneChange(listener: CommonListener<*>) {
        AccountApi.instance.verifyPhoneChange(null, PhoneChangeCheckListener(listener))
    }

    /**
     * Opens nothing itself. It only registers for the phone-change page's events.
     */
    internal fun listenForPhoneChange(listener: CommonListener<*>) {
        OperationEventReporter.addListener(PhoneChangeEventListener(listener))
    }

}
