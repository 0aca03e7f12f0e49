/*
 * Obtains an OAID through MdidSdkHelper, and when that path fails it asks for READ_PHONE_STATE and
 * reads the IMEI instead. getOaid stores the caller's callback and starts the SDK with this object
 * as its listener. Depending on the code the SDK returns, it then waits for OnSupport, waits with
 * a two-second timeout, or goes straight to the permission request. Every path ends in
 * notifyCallback, which hands over one result and then clears the callback, so later results are
 * dropped.
 */
package com.dalvatra.boom.library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dalvatra.boom.utils.PermissionRequester;
import com.dalvatra.lib.log.ILogger;

public class OaidHelper implements IIdentifierListener {

    private static OaidHelper instance;

    private static final String TAG = "MiitHelper";
    private static final Object LOCK = new Object();

    private OaidCallback callback;

    public static void init(Context context) {
    }

    private OaidHelper() {
    }

    /**
     * Creates the single instance lazily. It checks again under LOCK so that two threads that both
     * pass the first null check build only one object.
     */
    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Serves both as the direct fallback and as the delayed timeout task. The PhoneStateCallback
     * passed here reports back through notifyCallback.
     */
    final void requestReadPhoneState() {
        ILogger.getLogger("BOOM").warn("down to imei");
        PermissionRequester.INSTANCE.request(Manifest.permission.READ_PHONE_STATE, new PhoneStateCallback(this));
    }

    /**
     * Returns the device id from the app-wide TelephonyManager. It returns an empty string when
     * the service is missing, when the id is null, or when the call throws, for example without
     * the phone-state permission.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    static String getImei() {
        String deviceIMEI = "";
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (tm.getDeviceId() != null) {
                    deviceIMEI = tm.getDeviceId();
                    ILogger.getLogger("MiitHelper").debug("MiitHelper deviceIMEI -> " + deviceIMEI);
                }
            }
        } catch (Exception e) {
            ILogger.getLogger("MiitHelper").error("getIMEI error", e);
        }
        return deviceIMEI;
    }

    /**
     * Kept as one field so that the same Runnable instance can be posted in getOaid and removed in
     * OnSupport. A fresh lambda would not match in removeCallbacks.
     */
    private final Runnable timeoutTask = this::requestReadPhoneState;

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        ILogger.getLogger("MiitHelper").debug("MiitHelper OnSupport start ");
        String oaid = "";
        // The pending timeout is cancelled first. If OnSupport arrives after the two seconds, the
        // permission path has already started, and whichever path reaches notifyCallback first
        // wins.
        ThreadUtils.getMainHandler().removeCallbacks(timeoutTask);
        // A missing or unsupported supplier is handled like an init failure and goes to the IMEI
        // fallback.
        if (idSupplier == null || !idSupplier.isSupported()) {
            requestReadPhoneState();
            return;
        }

        try {
            oaid = idSupplier.getOAID();
            // The empty second argument tells the callback that the OAID path succeeded.
            notifyCallback(oaid, "");
        } catch (Exception e) {
            ILogger.getLogger("MiitHelper").error("MiitHelper getOAID error" + e.toString());
            // If reading the OAID throws, the IMEI is read directly here without asking for the
            // permission, and oaid stays the empty string.
            notifyCallback(oaid, getImei());
        }
    }

    /**
     * 设置2s超时
     */
    public static final long TIMEOUT_MS = 2000;

    /**
     * The callback is stored here, so this must run before any result can be delivered. A second
     * call replaces a callback that has not yet been used.
     */
    public void getOaid(Context context, OaidCallback callback) {
        this.callback = callback;
        // MdidSdkHelper.InitSdk 返回的错误码
        final int errCode = initSdk(context);
        // Four of the five handled codes go straight to the permission fallback. Only 1008614
        // posts timeoutTask to run after TIMEOUT_MS. Any other code takes no branch here, so the
        // result is left to arrive through OnSupport.
        if (errCode == 1008612) {
            ILogger.getLogger("MiitHelper").warn("MiitHelper error->不支持的设备");
            requestReadPhoneState();
        } else if (errCode == 1008613) {
            ILogger.getLogger("MiitHelper").warn("MiitHelper error->加载配置文件出错");
            requestReadPhoneState();
        } else if (errCode == 1008611) {
            ILogger.getLogger("MiitHelper").warn("MiitHelper error->不支持的设备厂商");
            requestReadPhoneState();
        } else if (errCode == 1008614) {
            ILogger.getLogger("MiitHelper").warn("MiitHelper error->INIT_ERROR_RESULT_DELAY");
            ThreadUtils.getMainHandler().postDelayed(timeoutTask, TIMEOUT_MS);
        } else if (errCode == 1008615) {
            ILogger.getLogger("MiitHelper").warn("MiitHelper error->反射调用出错");
            requestReadPhoneState();
        }
    }

    /**
     * Turns any exception from InitSdk into 1008615. getOaid then handles it like that code and
     * falls back to the permission request.
     */
    private int initSdk(Context context) {
        int result;
        try {
            result = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            ILogger.getLogger("MiitHelper").warn("init mdid sdk error", e);
            result = 1008615;
        }
        return result;
    }

    /**
     * Copies the callback into a local before calling it, then clears the field. A second result
     * from the timeout, the SDK or the permission path is therefore logged and ignored.
     */
    void notifyCallback(String oaid, String imeiOrEmpty) {
        final OaidCallback listener = this.callback;
        if (listener != null) {
            listener.onOaidResult(oaid, imeiOrEmpty);
            this.callback = null;
        } else {
            ILogger.getLogger("MiitHelper").warn("receive oaid call back duplicate, ignore");
        }
    }

    /**
     * 请确保备份机制,因为此功能不一定百分百可以获取oaid
     */
    public interface OaidCallback {

        /**
         * @param imeiOrEmpty oaid可用时此值为空
         */
        void onOaidResult(String oaid, String imeiOrEmpty);
    }
}
