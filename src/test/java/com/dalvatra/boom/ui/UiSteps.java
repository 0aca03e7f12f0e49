/*
 * Holds player steps shared by the screen tests. login spaces the SDK's login calls, and
 * oneKeyLogin uses it to sign a number in and leave its session cached. result and code read what
 * was delivered for a message id. nextLogin is the only state, and every test in the JVM shares
 * it.
 */
package com.dalvatra.boom.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.dalvatra.boom.host.UnityHost;

import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;

/** Steps of the player that the screen tests share. */
final class UiSteps {

    private static long nextLogin;

    private UiSteps() {
    }

    /**
     * Calls a login method of UnityBridge (loginView, localLogin) at least 2 s after the last one
     * on the SDK's clock (SystemClock, which Robolectric sets back for each test), as the SDK
     * drops closer calls.
     */
    static void login(UnityHost host, String method, String... args) {
        // Example: a login at 5000 ms sets nextLogin to 7000, so a call at 6200 idles the main
        // looper 800 ms first, which moves the clock forward and runs what falls due.
        long wait = nextLogin - SystemClock.elapsedRealtime();
        if (wait > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            host.settle();
        }
        nextLogin = SystemClock.elapsedRealtime() + 2000;
        host.call(method, args);
    }

    /**
     * Logs in with no cached session through the one-key dialog of a device with that number,
     * putting off the server's real-name reminder.
     */
    static void oneKeyLogin(UnityHost host, String messageId, String phone) throws Exception {
        System.setProperty("shanyan.phoneNumber", phone);
        host.call("uiLogout");
        login(host, "loginView", messageId, "true");
        host.tap("cb_user_agreement");
        host.tap("btn_one_key_login");
        // The welcome popup closes a second after it shows.
        host.waitSeconds(1.2);
        host.tap("btn_cancel");
        assertEquals(0, code(host, messageId));
    }

    static JSONObject result(UnityHost host, String messageId) throws JSONException {
        String message = host.resultFor(messageId);
        return message == null ? null : new JSONObject(message);
    }

    static int code(UnityHost host, String messageId) throws JSONException {
        // With no result delivered yet, result gives null and this throws a NullPointerException.
        return result(host, messageId).getInt("code");
    }
}
