/*
 * Holds the LiveData a one-key phone binding dialog observes: the number, button enablement and
 * loading.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData

class OneKeyBindingViewModel : BaseDialogViewModel() {

    var phoneNumber = MutableLiveData<String>()
    var buttonEnabled = MutableLiveData<Boolean>()
    var loading = MutableLiveData<Boolean>()
}
