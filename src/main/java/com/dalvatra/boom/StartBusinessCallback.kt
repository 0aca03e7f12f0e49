/*
 * Receives the device id lookup result and stores each non-empty id, with its lower-case MD5, in
 * the shared runtime config. It makes sure a uuid exists. It then always posts the wrapped
 * function to the UI thread, whether or not any id was found.
 */
package com.dalvatra.boom

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.boom.library.OaidHelper
import com.dalvatra.boom.login.OperationEventReporter

/**
 * 保存取得的oaid（或imei）和设备uuid，再在UI线程开启业务
 */
internal class StartBusinessCallback(private val function: () -> Unit) : OaidHelper.OaidCallback {

    override fun onOaidResult(oaid: String?, imeiOrEmpty: String?) {
        val config = BoomRuntimeConfig.require()
        // Only non-empty values overwrite the config, so an id saved by an earlier call survives a
        // later empty result.
        if (!oaid.isNullOrEmpty()) {
            config.oaid = oaid
            config.oaidMd5 = EncryptUtils.encryptMD5ToString(oaid).lowercase()
        }
        if (!imeiOrEmpty.isNullOrEmpty()) {
            config.imei = imeiOrEmpty
            config.imeiMd5 = EncryptUtils.encryptMD5ToString(imeiOrEmpty).lowercase()
        }
        // The uuid is generated once; a value already in the config is kept on every later call.
        if (config.uuid.isEmpty()) {
            config.uuid = DeviceUtils.getUniqueDeviceId()
        }
        // Neither id could be read: reported, and the business starts anyway.
        if (oaid.isNullOrEmpty() && imeiOrEmpty.isNullOrEmpty()) {
            OperationEventReporter.onOperationEvent(OperationEvent.DEVICE_INFO_GET_ERROR,
                OperationEventReporter.buildEventMap(BusinessCode.RETURN_DATA_ERROR.code, "oaid and imei are empty", false))
        }
        // The SDK may answer on its own thread.
        ThreadUtils.runOnUiThread(function)
    }
}
