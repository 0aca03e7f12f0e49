/*
 * Records the most recently created, started or resumed activity through lifecycle callbacks. It
 * holds the activity only through a weak reference, so the tracker itself does not keep a finished
 * activity alive. registerCallbacks hooks the shared INSTANCE into an Application, and
 * getCurrentActivity reads whatever the last callback stored.
 */
package com.dalvatra.boom.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 用来持有并记录当前APP位于最前一个页面
 *
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> currentActivityRef;

    private ActivityTracker() {
    }

    public void registerCallbacks(Application app) {
        if (app == null) {
            throw new NullPointerException("app is null,please check it");
        }
        // Unregistering first means repeated calls still leave just one registration per
        // Application.
        app.unregisterActivityLifecycleCallbacks(INSTANCE);
        app.registerActivityLifecycleCallbacks(INSTANCE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity is let go; another one finishing leaves the reference alone.
        if (getCurrentActivity() == activity) {
            currentActivityRef.clear();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        // Returns null before any tracked callback has run, after the current activity is
        // destroyed, or once the garbage collector has cleared the reference.
        return (currentActivityRef == null) ? null : currentActivityRef.get();
    }
}
