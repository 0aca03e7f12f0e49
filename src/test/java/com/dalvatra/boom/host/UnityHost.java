/*
 * Plays the game's part under Robolectric for the SDK. The constructor starts BoomServerStandIn,
 * clears the messages UnityPlayer recorded and builds a fresh Activity, and the init methods call
 * the bridge once per JVM. Tests then call bridge methods by name through call, act on the top
 * window through find, tap, type, back and tapRow, and read it back through texts, toast and
 * resultFor. Every action ends in settle, which runs the main looper and waits for NetClient's
 * calls to drain. The static deviceClock and initialised carry time and init across tests, because
 * the SDK keeps its state for the whole process.
 */
package com.dalvatra.boom.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.net.NetClient;
import com.dalvatra.server.BoomServerStandIn;
import com.lannorio.unity3dandroid_lib.UnityBridge;
import com.unity3d.player.UnityPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Does the Unity game's part under Robolectric: an Activity standing for the game's, one
 * UnityBridge called by method name with arguments as Unity passes them, and the player's hands on
 * the top window (tap, type, back, read texts, screenshot). The server stand-in runs in-process;
 * UnityPlayer's stand-in records what reaches the game.
 */
public class UnityHost {

    /**
     * Handed to any bridge method whose first parameter is an Activity, and the owner of the
     * windows searched by find.
     */
    public final Activity activity;
    public final UnityBridge bridge = new UnityBridge();

    public UnityHost() {
        BoomServerStandIn.start();
        // MESSAGES is static, so answers left by earlier tests would otherwise match resultFor.
        UnityPlayer.MESSAGES.clear();
        // A device has an ANDROID_ID (the OAID stand-in derives its id from it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5d1a0c3e7b9f2468");
        // Robolectric makes a new Application for each test, where a game has one for its
        // process: the SDK's utilities follow the current one.
        Utils.init(RuntimeEnvironment.getApplication());
        // Robolectric also sets the device clock back for each test, while the SDK keeps times
        // (its debounces) for the process: the clock goes on from where the last test left it,
        // a few seconds later.
        long behind = deviceClock + 3000 - SystemClock.uptimeMillis();
        if (behind > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
        }
        // setup runs the Activity through create, start and resume, so its window exists before
        // any tap.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The device clock (SystemClock) the last test of this process reached. */
    private static long deviceClock;

    /**
     * Initialises the SDK without its UI once per test JVM (the SDK's state lives as long as the
     * process, and Robolectric runs a test class in one), as the game does at start.
     */
    public void initNoUi() {
        // A failed init leaves initialised false, so the next test tries again.
        if (!initialised) {
            // The last argument is converted to a boolean by call when the parameter is one.
            call("registerAppId", "init", "app-test", "key-test", "true");
            initialised = resultFor("init").contains("\"code\":0");
        }
    }

    /** The same for the SDK with its own UI, the privacy policy accepted on the way. */
    public void initUi() {
        if (!initialised) {
            call("registerAppIdView", "init", "app-test", "key-test", "boom", "true");
            // The init answer reaches the game only after the privacy dialog is accepted.
            tap("btn_agree");
            initialised = resultFor("init").contains("\"code\":0");
        }
    }

    /**
     * Static, because the SDK's init also lasts for the process.
     */
    private static boolean initialised;

    /**
     * Calls the UnityBridge method of that name whose parameter count fits (the game's Activity is
     * handed in where a method takes one), converting each argument to the parameter's type, then
     * lets the SDK's work settle.
     */
    public void call(String method, String... args) {
        // getMethods also lists inherited public methods; among overloads with the same count,
        // whichever it lists first is used.
        for (Method m : UnityBridge.class.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            boolean takesActivity = types.length > 0 && types[0] == Activity.class;
            // Example: "registerAppId" with four strings matches a four-parameter method, or a
            // five-parameter one whose first parameter is an Activity.
            if (!m.getName().equals(method) || types.length != args.length + (takesActivity ? 1 : 0)) {
                continue;
            }
            Object[] values = new Object[types.length];
            int a = 0;
            for (int i = 0; i < types.length; i++) {
                if (i == 0 && takesActivity) {
                    values[i] = activity;
                } else if (types[i] == int.class) {
                    // A non-numeric string here throws NumberFormatException out of call.
                    values[i] = Integer.parseInt(args[a++]);
                } else if (types[i] == boolean.class) {
                    values[i] = Boolean.parseBoolean(args[a++]);
                } else {
                    values[i] = args[a++];
                }
            }
            try {
                m.invoke(bridge, values);
            } catch (ReflectiveOperationException e) {
                // Unwraps the InvocationTargetException, so the failure shows the SDK's own
                // exception.
                throw new IllegalStateException(method, e.getCause() != null ? e.getCause() : e);
            }
            settle();
            return;
        }
        // No method had that name and arity.
        throw new IllegalArgumentException("no UnityBridge method " + method + " with " + args.length + " arguments");
    }

    /**
     * Runs the main looper until it and the SDK's HTTP calls have been quiet for a moment, at most
     * a few seconds.
     */
    public void settle() {
        // The deadline is wall time: after 15 s settle returns even if work is still running.
        long deadline = System.currentTimeMillis() + 15_000;
        long quietSince = System.currentTimeMillis();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < deadline) {
            // OkHttp calls running or queued count as busy, as does any looper task.
            boolean busy = runningCalls() > 0;
            if (!looper.isIdle()) {
                // idle runs the tasks due now without moving the looper clock on.
                looper.idle();
                busy = true;
            }
            // Records the furthest clock reached, for the next test's constructor.
            deviceClock = Math.max(deviceClock, SystemClock.uptimeMillis());
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince > 400) {
                return;
            }
            sleep(10);
        }
    }

    /**
     * Lets time pass on the main looper's clock (timers, polls, countdowns), settling at each step.
     */
    public void waitSeconds(double seconds) {
        // Steps of 100 ms of looper time: 2.5 s makes 25 steps, and 0 or 0.1 s makes one.
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /**
     * Lets looper time pass a tenth of a second at a time until the condition holds, for work on
     * threads that settle doesn't watch (Alipay's, Qiniu's, Glide's), at most 90 s of wall time;
     * tells whether it holds.
     */
    public boolean waitUntil(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 90_000;
        // Each pass moves the looper on 100 ms and settles, which takes at least 400 ms of wall
        // time.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            waitSeconds(0.1);
        }
        // Checked once more, so a condition that became true at the deadline still counts.
        return condition.getAsBoolean();
    }

    /**
     * Closes the SDK's dialogs a test left open: the SDK shows one dialog of a kind at a time in
     * its process, and the next test brings a new Activity.
     */
    public void closeDialogs() {
        for (Fragment dialog : activity.getFragmentManager().getFragments()) {
            // Only dialog fragments are dismissed; the state-loss variant works even after the
            // Activity saved its state.
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
        settle();
    }

    /** Messages the game received so far. */
    public List<UnityPlayer.Message> messages() {
        return UnityPlayer.MESSAGES;
    }

    /** The last message the game received for a request id. */
    public String resultFor(String messageId) {
        String found = null;
        for (UnityPlayer.Message m : UnityPlayer.MESSAGES) {
            // Matches the request id field as text in the JSON; the loop runs to the end, so the
            // last match wins.
            if (m.message != null && m.message.contains("\"unityMessageId\":\"" + messageId + "\"")) {
                found = m.message;
            }
        }
        // Null when the game got nothing for that id.
        return found;
    }

    /** The window on top: the last root view attached to the window manager. */
    public View top() {
        List<View> roots = roots();
        // roots is never empty, so this always has a view.
        return roots.get(roots.size() - 1);
    }

    /** Finds the view of that id name in the windows, topmost first. */
    public View find(String idName) {
        // getIdentifier gives 0 for an unknown name, and then no window is searched.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> roots = roots();
        // Searched from the top, so a dialog's view wins over an Activity view with the same id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id == 0 ? null : roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        // Thrown both for an unknown id name and for one that no window shows.
        throw new IllegalArgumentException("no view " + idName + " on screen");
    }

    public void tap(String idName) {
        // performClick runs the listener now; settle covers the work it posts.
        find(idName).performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    public void back() {
        View top = top();
        // A full key press, down then up, as a device delivers it.
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Taps row POSITION of the list (a RecyclerView) of that id, or the row's child view childIdName. */
    public void tapRow(String listIdName, int position, String childIdName) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) find(listIdName);
        // Scrolling alone only asks for a layout; measuring and laying out here binds the row now,
        // or the view holder would not exist yet.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childIdName == null ? row : row.findViewById(activity.getResources()
                .getIdentifier(childIdName, "id", activity.getPackageName()))).performClick();
        settle();
    }

    /** The texts of the last toast shown (of its own view when it has one); empty when none was. */
    public List<String> toast() {
        List<String> out = new ArrayList<>();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // A plain text toast has no view of its own, so its text comes from ShadowToast.
        if (toast != null && toast.getView() == null) {
            out.add(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        List<View> views = new ArrayList<>();
        if (toast != null && toast.getView() != null) {
            views.add(toast.getView());
        }
        // A breadth-first walk that appends children to the list while iterating over it.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
                views.add(((ViewGroup) view).getChildAt(c));
            }
        }
        return out;
    }

    /** The player allows the SDK these permissions (e.g. android.permission.READ_EXTERNAL_STORAGE). */
    public void grant(String... permissions) {
        // Permissions are granted to the current Application, which is new in each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The player has the app of that package installed (e.g. com.tencent.mm, WeChat). */
    public void install(String packageName) {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        // After this, package queries see the app as installed.
        shadowOf(activity.getPackageManager()).installPackage(app);
    }

    /**
     * Saves an image file into the device's gallery (Robolectric's MediaStore), as a picture the
     * player took: its row, then its bytes.
     */
    public void addToGallery(String file) throws IOException {
        byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file));
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // inJustDecodeBounds reads only the size and MIME type, without decoding the pixels.
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_display_name", new java.io.File(file).getName());
        row.put("mime_type", size.outMimeType);
        row.put("_size", bytes.length);
        row.put("width", size.outWidth);
        row.put("height", size.outHeight);
        android.content.ContentResolver resolver = activity.getContentResolver();
        // Inserts the row first; its URI is then where the bytes go.
        android.net.Uri image = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (java.io.OutputStream out = resolver.openOutputStream(image)) {
            out.write(bytes);
        }
    }

    /** The texts shown in the top window, in view order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        // Only the top window is read; texts under a dialog are not included.
        collectTexts(top(), out);
        return out;
    }

    /** Draws the top window into a PNG file. */
    public void screenshot(String file) throws IOException {
        View top = top();
        // At least 1×1, because createBitmap refuses a zero size, which an unmeasured view has.
        int w = Math.max(1, top.getWidth());
        int h = Math.max(1, top.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> out) {
        // A hidden view hides its whole subtree, so this stops here; the walk is depth-first in
        // child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private List<View> roots() {
        // The window manager lists root views in the order they were attached; with none attached,
        // the Activity's decor view stands in.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        List<View> roots = new ArrayList<>(wm.getViews());
        if (roots.isEmpty()) {
            roots.add(activity.getWindow().getDecorView());
        }
        return roots;
    }

    private static int runningCalls() {
        try {
            // NetClient keeps its OkHttpClient in a private field named client, read here by
            // reflection.
            Field field = NetClient.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(NetClient.INSTANCE);
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
