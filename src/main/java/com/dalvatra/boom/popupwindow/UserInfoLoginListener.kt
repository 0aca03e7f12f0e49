/*
 * Receives the result of AccountApi.getUserInfo for AutoLoginPopupWindow. When the response and
 * its result are both present, it saves registerType and nickName in SharedUtils, copies them into
 * the popup and redraws its loading text. Otherwise it logs a warning, reports an event and shows
 * a failure toast, and the popup keeps its current text.
 */
package com.dalvatra.boom.popupwindow

import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.UserInfoRes
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger

class UserInfoLoginListener(private val window: AutoLoginPopupWindow) : CommonListener<CommonRes<UserInfoRes>> {
    override fun onResult(res: CommonRes<UserInfoRes>?, code: Int, message: String) {
        val data = res?.result
        if (res != null && data != null) {
            SharedUtils.putInt("registerType", data.registerType)
            SharedUtils.putString("nickName", data.nickName)
            // A null nick name becomes an empty string, so the formatted greeting never shows the
            // word null.
            window.nickName = data.nickName ?: ""
            window.registerType = data.registerType
            window.showSuccessState(false)
        } else {
            ILogger.getLogger("BOOM").warn("Failed to get user info !")
            OperationEventReporter.onOperationEvent(OperationEvent.GET_USER_INFO_FAILED_AFTER_LOGIN)
            val toastMessage = Utils.getApp().getString(R.string.toastGetUserInfoError)
            showFailToast(toastMessage)
        }
    }
}
