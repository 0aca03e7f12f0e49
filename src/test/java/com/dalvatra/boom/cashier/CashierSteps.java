/*
 * Shared steps for the cashier and skin tests, built around a UnityHost with the player's taps and
 * waits. The constructor points RxJava's computation scheduler at a TestScheduler, and waitSeconds
 * advances it in step with the main looper's clock, so the QR countdown and the order poll move
 * together. Static state remembers the login done once per JVM and the time from which each
 * debounced kind of call may go through. end must run after each test to remove the scheduler
 * hook.
 */
package com.dalvatra.boom.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.host.UnityHost;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The player's steps the cashier tests share. The QR code's countdown runs on RxJava's
 * computation scheduler, which follows the wall clock: here it follows the main looper's clock,
 * as the order poll does.
 */
final class CashierSteps {

    /**
     * Static because the SDK keeps its login for the JVM, so later tests skip the login steps.
     */
    private static boolean loggedIn;
    /** The SDK's clock time from which a call of each debounced kind goes through. */
    private static final Map<String, Long> NEXT = new HashMap<>();

    final UnityHost host = new UnityHost();
    /**
     * Its time moves only when waitSeconds advances it.
     */
    private final TestScheduler countdown = new TestScheduler();

    CashierSteps() {
        // Every computation scheduler asked for after this is the test one, until end resets the
        // hooks.
        RxJavaHooks.setOnComputationScheduler(scheduler -> countdown);
    }

    /** The SDK with its UI and a guest logged in, once for the JVM (the SDK keeps both). */
    CashierSteps loggedIn() {
        host.initUi();
        if (!loggedIn) {
            loginView("l1");
            host.tap("cb_user_agreement");
            host.tap("btn_guest_login");
            // The wait lets the guest login's requests finish and the reminder appear before the
            // cancel tap.
            waitSeconds(3);
            // the server's real-name reminder for a guest: put off
            host.tap("btn_cancel");
            loggedIn = true;
        }
        return this;
    }

    /**
     * Calls a UnityBridge method at least ms after the last call of its kind on the SDK's clock
     * (which Robolectric sets back for each test), as the SDK drops closer calls.
     */
    private void debounced(String kind, long ms, String method, String... args) {
        // For example, with 5000 stored for purchase and the clock at 4200, the looper idles 800
        // ms before the call; with no entry, wait is zero or less and nothing idles.
        long wait = NEXT.getOrDefault(kind, 0L) - SystemClock.elapsedRealtime();
        if (wait > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
        // Recorded after any idling, so the next call of this kind waits until now plus ms.
        NEXT.put(kind, SystemClock.elapsedRealtime() + ms);
        host.call(method, args);
    }

    void loginView(String messageId) {
        debounced("login", 2000, "loginView", messageId, "true");
    }

    /** Calls a purchase method of UnityBridge; gives the real name when the SDK asks for it first. */
    void purchase(String method, String... args) {
        debounced("purchase", 1000, method, args);
        // The real-name form appears only when the SDK asks for it; otherwise the purchase goes
        // straight on.
        if (shown("et_real_name")) {
            host.type("et_real_name", "张三");
            host.type("et_id_number", "110101199003071233");
            host.tap("btn_authentication");
            waitSeconds(1);
        }
    }

    /** Lets time pass on the looper's clock and the countdown's together, in steps of at most 0.5 s. */
    void waitSeconds(double seconds) {
        // For example, 1.2 s gives steps of 500, 500 and 200 ms, so the two clocks never drift
        // apart by more than one step.
        for (long left = Math.round(seconds * 1000); left > 0; left -= 500) {
            long step = Math.min(500, left);
            countdown.advanceTimeBy(step, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            // settle after each step lets the work that step released run before the next step.
            host.settle();
        }
    }

    /** Whether a view of that id shows in the top window. */
    boolean shown(String idName) {
        // Looked up by name at run time, so tests can pass view ids as strings.
        int id = host.activity.getResources().getIdentifier(idName, "id", host.activity.getPackageName());
        // Only the top window is searched, so a view in a covered dialog counts as not shown.
        View view = host.top().findViewById(id);
        return view != null && view.isShown();
    }

    /** The channels the cashier lists, in its order. */
    List<String> channels() {
        RecyclerView list = (RecyclerView) host.find("rv_purchase_channel");
        List<String> titles = new ArrayList<>();
        // Reads only the rows laid out as children of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_purchase_channel)).getText().toString());
        }
        return titles;
    }

    /** The text of the QR code on screen. */
    String qrCode() throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) host.find("boom_qrcode_image")).getDrawable()).getBitmap();
        // the code is drawn edge to edge: a white border gives the reader its quiet zone
        int w = code.getWidth() + 40;
        int h = code.getHeight() + 40;
        // For example, a 200×200 code becomes a 240×240 white canvas, with the code copied in at
        // offset 20, 20 (index 20*w+20, stride w).
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, 0xFFFFFFFF);
        code.getPixels(pixels, 20 * w + 20, w, 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    JSONObject result(String messageId) throws JSONException {
        String message = host.resultFor(messageId);
        // null when no answer has come yet, which tests check with assertNull.
        return message == null ? null : new JSONObject(message);
    }

    /** Closes the dialogs a test left open (the SDK shows one of a kind at a time) and the countdown hook. */
    void end() {
        host.closeDialogs();
        // Removes the computation scheduler hook the constructor set.
        RxJavaHooks.reset();
    }
}
