/*
 * Records the result of the security SDK's initialisation in preferences and reports failures as
 * an operation event.
 */
package com.dalvatra.boom.login

import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.utils.SharedUtils
import com.netease.mobsec.InitCallback

/**
 * 易盾初始化结果：保存是否初始化成功（取token前会检查），失败时上报
 */
internal object NetMobSecInitCallback : InitCallback {

    override fun onResult(code: Int, msg: String?) {
        val success = code == BoomConstants.HttpStatus.STATUS_OK
        // Written on every result, so a later failed init overwrites an earlier stored success.
        SharedUtils.putBoolean("isYDInitSuccess", success)
        if (!success) {
            OperationEventReporter.onOperationEvent(OperationEvent.YI_DUN_INIT_ERROR,
                OperationEventReporter.buildEventMap(code, msg))
        }
    }
}
