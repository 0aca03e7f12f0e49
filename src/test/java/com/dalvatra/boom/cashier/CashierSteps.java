package com.dalvatra.boom.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.host.UnityHost;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

    private static boolean loggedIn;
    private static long nextPurchase;

    final UnityHost host = new UnityHost();
    private final TestScheduler countdown = new TestScheduler();

    CashierSteps() {
        RxJavaHooks.setOnComputationScheduler(scheduler -> countdown);
    }

    /** The SDK with its UI and a guest logged in, once for the JVM (the SDK keeps both). */
    CashierSteps loggedIn() {
        host.initUi();
        if (!loggedIn) {
            host.call("loginView", "l1", "true");
            host.tap("cb_user_agreement");
            host.tap("btn_guest_login");
            waitSeconds(3);
            // the server's real-name reminder for a guest: put off
            host.tap("btn_cancel");
            loggedIn = true;
        }
        return this;
    }

    /**
     * Calls a purchase method of UnityBridge at least 1 s after the last one on the SDK's clock
     * (which Robolectric sets back for each test), as the SDK drops closer calls; gives the real
     * name when the SDK asks for it first.
     */
    void purchase(String method, String... args) {
        long wait = nextPurchase - SystemClock.elapsedRealtime();
        if (wait > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
        nextPurchase = SystemClock.elapsedRealtime() + 1000;
        host.call(method, args);
        if (shown("et_real_name")) {
            host.type("et_real_name", "张三");
            host.type("et_id_number", "110101199003071233");
            host.tap("btn_authentication");
            waitSeconds(1);
        }
    }

    /** Lets time pass on the looper's clock and the countdown's together. */
    void waitSeconds(double seconds) {
        for (long i = Math.max(1, Math.round(seconds * 10)); i > 0; i--) {
            countdown.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            host.waitSeconds(0.1);
        }
    }

    /** Whether a view of that id shows in the top window. */
    boolean shown(String idName) {
        int id = host.activity.getResources().getIdentifier(idName, "id", host.activity.getPackageName());
        View view = host.top().findViewById(id);
        return view != null && view.isShown();
    }

    /** The channels the cashier lists, in its order. */
    List<String> channels() {
        RecyclerView list = (RecyclerView) host.find("rv_purchase_channel");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(com.dalvatra.boom.R.id.tv_purchase_channel)).getText().toString());
        }
        return titles;
    }

    /** The text of the QR code on screen. */
    String qrCode() throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) host.find("boom_qrcode_image")).getDrawable()).getBitmap();
        // the code is drawn edge to edge: a white border gives the reader its quiet zone
        int w = code.getWidth() + 40;
        int h = code.getHeight() + 40;
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        code.getPixels(pixels, 20 * w + 20, w, 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    JSONObject result(String messageId) throws JSONException {
        String message = host.resultFor(messageId);
        return message == null ? null : new JSONObject(message);
    }

    /** Closes the dialogs a test left open (the SDK shows one of a kind at a time) and the countdown hook. */
    void end() {
        for (Fragment dialog : host.activity.getFragmentManager().getFragments()) {
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
        host.settle();
        RxJavaHooks.reset();
    }
}
