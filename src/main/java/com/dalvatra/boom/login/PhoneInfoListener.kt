/*
 * Takes the SDK's phone-info answer, stores the parsed info and a success flag in preferences,
 * reports it, and then hands the flag to an optional callback.
 */
package com.dalvatra.boom.login

import com.blankj.utilcode.util.GsonUtils
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.enums.PhoneExtra
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger

/**
 * 登录前闪验取号结果：缓存手机号信息和取号结果，上报后回调[block]
 */
internal class PhoneInfoListener(private val block: ((Boolean) -> Unit)?) : GetPhoneInfoListener {

    override fun getPhoneInfoStatus(code: Int, result: String?) {
        val success = code == BoomConstants.ErrorCodes.SHANYAN_SUCCESS
        if (success) {
            // Only a success stores parsed info. A failure leaves whatever an earlier success
            // stored under this key.
            SharedUtils.putObject("ShanYanPhoneInfoRes", GsonUtils.fromJson(result, ShanYanPhoneInfoRes::class.java))
        } else {
            ILogger.getLogger("BOOM").warn("get phone info failed, code: $code, result: $result")
        }
        // Written on both branches before the report and the callback, so block can already read
        // the new flag.
        SharedUtils.putBoolean("isGetPhoneInfoSuccess", success)
        OneKeyLoginHelper.reportPhoneInfo(PhoneExtra.LOGIN, success)
        // With a null block the flow stops after reporting. LoginPhoneInfoCallback has the
        // matching (Boolean) -> Unit type.
        block?.invoke(success)
    }
}
