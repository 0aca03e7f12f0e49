package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData

class OneKeyLoginViewModel : BaseDialogViewModel() {

    var phoneNumber = MutableLiveData<String>()
    /**
     * Each holder starts with a null value until it is first set.
     */
    var loginEnabled = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()

}
