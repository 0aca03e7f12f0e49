package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.dalvatra.boom.enums.LoginStyle
import com.dalvatra.boom.library.BoomRuntimeConfig

class PhoneLoginViewModel : BaseDialogViewModel() {

    val guestLoginVisible = MutableLiveData<Boolean>().also {
        // The value is read once, when the model is built. Guest login shows only if the system
        // config's login styles include GUEST.
        it.value = BoomRuntimeConfig.require().getSystemConfig2().loginStyle.contains(LoginStyle.GUEST.value)
    }

    val wechatLoginVisible = MutableLiveData<Boolean>()
    val qqLoginVisible = MutableLiveData<Boolean>()
    val otherLoginVisible = MutableLiveData<Boolean>()

}
