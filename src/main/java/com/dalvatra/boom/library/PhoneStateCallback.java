/*
 * Passes the READ_PHONE_STATE permission outcome to OaidHelper.notifyCallback. A grant yields an
 * empty OAID together with the IMEI; a denial yields two empty strings.
 */
package com.dalvatra.boom.library;

import com.blankj.utilcode.util.PermissionUtils;
import com.dalvatra.lib.log.ILogger;

class PhoneStateCallback implements PermissionUtils.SimpleCallback {
    final OaidHelper owner;

    PhoneStateCallback(OaidHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        ILogger.getLogger("BOOM").info("read phone state granted");
        owner.notifyCallback("", OaidHelper.getImei());
    }

    @Override
    public void onDenied() {
        ILogger.getLogger("BOOM").warn("read phone state denied");
        owner.notifyCallback("", "");
    }
}
