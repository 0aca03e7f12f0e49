/*
 * Holds LiveData for a phone-number binding dialog: submit enablement, loading and whether a code
 * was sent. buttonBackground is the same ObservableField object as the inherited background.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.graphics.drawable.Drawable

class PhoneNumberBindingViewModel : BaseDialogViewModel() {

    val submitEnabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    val codeSent = MutableLiveData<Boolean>()

    /**
     * The card background under the name DialogBindingPhoneNumberBindingImpl reads.
     */
    @JvmField val buttonBackground: ObservableField<Drawable> = background

}
