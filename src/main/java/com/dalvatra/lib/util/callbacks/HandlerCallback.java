/*
 * Single-method callback that BaseHandler.handleMessage calls for each message it receives.
 */
package com.dalvatra.lib.util.callbacks;

import android.os.Message;

/**
 * Receives the messages of a {@link com.dalvatra.lib.util.BaseHandler}.
 */
public interface HandlerCallback {

    void handleMessage(Message msg);
}
