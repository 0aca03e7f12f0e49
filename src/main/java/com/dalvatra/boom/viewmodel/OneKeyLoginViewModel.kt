/*
 * Holds LiveData for a one-key login dialog's phone number, login enablement, error text and
 * loading. It also exposes the inherited background as icon, and both names refer to the same
 * ObservableField.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.graphics.drawable.Drawable

class OneKeyLoginViewModel : BaseDialogViewModel() {

    var phoneNumber = MutableLiveData<String>()
    var loginEnabled = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()

    /**
     * The card background under the name the landscape DialogOneKeyLoginBindingLandImpl reads.
     */
    @JvmField val icon: ObservableField<Drawable> = background

}
