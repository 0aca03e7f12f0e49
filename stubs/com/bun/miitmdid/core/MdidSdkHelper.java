/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): the vendor SDK is not served by any registry,
 * and a device's advertising identifier service is not rebuilt, so this plain stand-in answers
 * with an id derived from the device's ANDROID_ID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * InitSdk returns {@value #INIT_OK} and posts the answer to the main looper through
 * {@link IIdentifierListener#OnSupport}: supported with the OAID, a name-based UUID of
 * Settings.Secure.ANDROID_ID, or unsupported when the device has no ANDROID_ID.
 */
public final class MdidSdkHelper {

    public static final int INIT_OK = 0;

    private MdidSdkHelper() {
    }

    /**
     * isLogOn is ignored and INIT_OK comes back on every device, whereas the MSA SDK returns error
     * codes, for instance for a device it does not support.
     */
    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = TextUtils.isEmpty(androidId)
                ? "" : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        final IdSupplier supplier = new IdSupplier() {
            @Override
            public boolean isSupported() {
                return !oaid.isEmpty();
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(supplier.isSupported(), supplier);
            }
        });
        return INIT_OK;
    }
}
