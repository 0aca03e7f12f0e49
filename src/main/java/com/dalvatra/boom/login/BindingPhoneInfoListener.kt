/*
 * After the branch, success and failure share one path. The flag is stored and reported for both,
 * and the scene goes into a single bundle. The callback hears the outcome only after one of the
 * two binding dialogs has been launched.
 */
package com.dalvatra.boom.login

import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.enums.PhoneExtra
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger

/**
 * 绑定手机前闪验取号结果：缓存手机号信息，取号成功打开一键绑定页面，否则打开手机号绑定页面，再回调[callback]
 */
internal class BindingPhoneInfoListener(
    private val scene: Int,
    private val callback: ((Boolean) -> Unit)?
) : GetPhoneInfoListener {

    override fun getPhoneInfoStatus(code: Int, result: String?) {
        val success = code == BoomConstants.ErrorCodes.SHANYAN_SUCCESS
        if (success) {
            SharedUtils.putObject("ShanYanPhoneInfoRes", GsonUtils.fromJson(result, ShanYanPhoneInfoRes::class.java))
        } else {
            ILogger.getLogger("BOOM").warn("get phone info for binding failed, code: $code, result: $result")
        }
        // Written on both paths, so the stored flag always matches the latest answer.
        SharedUtils.putBoolean("isGetPhoneInfoSuccess", success)
        OneKeyLoginHelper.reportPhoneInfo(PhoneExtra.BINDING, success)
        val bundle = Bundle()
        bundle.putInt("realNameVerifyScene", scene)
        if (success) {
            DialogLauncher.showOneKeyBindingDialog(bundle)
        } else {
            DialogLauncher.showPhoneNumberBindingDialog(bundle)
        }
        // Runs after the dialog launch; a null callback is skipped.
        callback?.invoke(success)
    }
}
