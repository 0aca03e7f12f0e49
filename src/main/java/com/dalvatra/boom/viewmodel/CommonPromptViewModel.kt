/*
 * Maps an integer operator state onto three LiveData flags that decide whether a prompt, a retry
 * action and a cancel action are shown.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData

class CommonPromptViewModel : BaseDialogViewModel() {


    val showRetry = MutableLiveData<Boolean>()
    val showPrompt = MutableLiveData<Boolean>()
    val showCancel = MutableLiveData<Boolean>()

    fun applyState(operatorState: Int) {
        // This is cleared first, so only -100 leaves showPrompt true. A code not listed below also
        // leaves showRetry and showCancel as they were. For example, 5 gives prompt off and both
        // retry and cancel on.
        showPrompt.value = false
        when (operatorState) {
            -100 -> {
                showPrompt.value = true
                showRetry.value = false
                showCancel.value = false
            }
            3 -> {
                showRetry.value = false
                showCancel.value = false
            }
            4 -> {
                showRetry.value = true
                showCancel.value = false
            }
            5 -> {
                showRetry.value = true
                showCancel.value = true
            }
        }
    }

}
