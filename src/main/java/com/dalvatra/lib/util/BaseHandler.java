/*
 * Handler that passes every message to a HandlerCallback. The one-argument constructor binds it to
 * the creating thread's looper, and the other binds it to the given looper.
 */
package com.dalvatra.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvatra.lib.util.callbacks.HandlerCallback;

/**
 * Handler that hands every message to its callback.
 */
public class BaseHandler extends Handler {

    private final HandlerCallback callback;

    public BaseHandler(HandlerCallback callback) {
        this.callback = callback;
    }

    public BaseHandler(Looper looper, HandlerCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // callback has to be non-null, since every message, including delayed ones from delaySend,
        // goes to it.
        callback.handleMessage(msg);
    }

    /**
     * Sends an empty message with the given what after delayMs milliseconds.
     */
    public void delaySend(int what, int delayMs) {
        // Widens the delay to long and delegates.
        delaySend(what, (long) delayMs);
    }

    public void delaySend(int what, long delayMs) {
        sendEmptyMessageDelayed(what, delayMs);
    }
}
