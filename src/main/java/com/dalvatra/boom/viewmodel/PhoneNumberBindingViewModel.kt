package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData

class PhoneNumberBindingViewModel : BaseDialogViewModel() {

    /**
     * Each holder starts with a null value, not false, until it is first set.
     */
    val submitEnabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    val codeSent = MutableLiveData<Boolean>()

}
