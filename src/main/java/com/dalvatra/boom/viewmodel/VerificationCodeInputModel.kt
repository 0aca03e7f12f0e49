/*
 * Dialog view model whose code-length LiveData takes its starting value from the runtime system
 * config when the model is created.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.dalvatra.boom.library.BoomRuntimeConfig

class VerificationCodeInputModel: BaseDialogViewModel() {

    val codeLength = MutableLiveData<Int>().apply {
        value = BoomRuntimeConfig.require().systemConfig.codeLength
    }
}
