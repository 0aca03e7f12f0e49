package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import com.dalvatra.boom.enums.LoginStyle
import com.dalvatra.boom.library.BoomRuntimeConfig

class PhoneLoginViewModel : BaseDialogViewModel() {

    val showGuestLogin = MutableLiveData<Boolean>().also {
        // The value is read once, when the model is built. Guest login shows only if the system
        // config's login styles include GUEST.
        it.value = BoomRuntimeConfig.require().systemConfig.loginStyle.contains(LoginStyle.GUEST.value)
    }

    val wechatLoginVisible = MutableLiveData<Boolean>()
    val qqLoginVisible = MutableLiveData<Boolean>()
    val otherLoginVisible = MutableLiveData<Boolean>()

    /**
     * The names PhoneLoginDialogBindingImpl reads: phone hides the back icon, agreement shows the
     * close icon, codeSent shows the logo, and icon is the card background.
     */
    val phone get() = wechatLoginVisible
    val agreement get() = otherLoginVisible
    val codeSent get() = qqLoginVisible
    @JvmField val icon: ObservableField<Drawable> = background

}
