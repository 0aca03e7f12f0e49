/*
 * Stand-in for the NetEase Yidun WatchMan SDK (com.netease.mobsec): the vendor SDK is not served
 * by any registry, and a device-risk service is not rebuilt, so this plain stand-in hands out
 * tokens that let the project's requests run.
 */
package com.netease.mobsec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

/**
 * init answers {@value #CODE_SUCCESS} once a product number is given; getToken then answers
 * {@value #CODE_SUCCESS} with a fresh random token (32 hex digits) each time, and
 * {@value #CODE_FAILED} before a successful init. Answers are posted to the main looper and
 * skipped when the callback is null.
 */
public final class WatchMan {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAILED = -1;

    private static volatile String product;

    private WatchMan() {
    }

    public static void init(Context context, String productNumber, WatchManConf conf, final InitCallback callback) {
        final boolean success = !TextUtils.isEmpty(productNumber);
        product = success ? productNumber : null;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onResult(CODE_SUCCESS, "init success");
                } else {
                    callback.onResult(CODE_FAILED, "product number is empty");
                }
            }
        });
    }

    public static void getToken(int timeoutMs, final GetTokenCallback callback) {
        final boolean ready = product != null;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    callback.onResult(CODE_SUCCESS, "success", UUID.randomUUID().toString().replace("-", ""));
                } else {
                    callback.onResult(CODE_FAILED, "not initialized", "");
                }
            }
        });
    }
}
