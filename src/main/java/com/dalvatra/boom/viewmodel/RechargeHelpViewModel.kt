/*
 * Dialog view model that holds a second title, a second content and a footer as LiveData text for
 * binding.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData

class RechargeHelpViewModel : BaseDialogViewModel() {

    val title2 = MutableLiveData<String>()

    val content2 = MutableLiveData<String>()

    val footer = MutableLiveData<String>()
}
