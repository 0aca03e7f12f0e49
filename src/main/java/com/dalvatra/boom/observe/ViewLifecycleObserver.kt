/*
 * Receives lifecycle events from the owners it is registered with and publishes the latest owner
 * for each event through its own MutableLiveData. It also keeps an ordered list of live
 * AppCompatActivity instances. onCreate, onStart and onResume move an activity to the end of
 * activityStack, and onDestroy removes it, so the last element is the most recently created,
 * started or resumed activity still alive. onStart and onStop count started activities, publishing
 * FOREGROUND when the count leaves 0 and BACKGROUND when it returns to 0. MutableLiveData.value is
 * set directly, so events must arrive on the main thread.
 */
package com.dalvatra.boom.observe

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.app.AppCompatActivity
import com.dalvatra.lib.log.ILogger
import java.util.LinkedList

@Suppress("unused")
object ViewLifecycleObserver : LifecycleObserver {
    /**
     * Exposed as a static field, so Java code can reach the object as
     * ViewLifecycleObserver.instance.
     */
    @JvmField
    val instance = this

    /**
     * Holds FOREGROUND or BACKGROUND and has no value until the first activity starts.
     */
    val foregroundState = MutableLiveData<Int>()
    /**
     * Each holds the owner that last raised that event, and clearOwner resets it to null once that
     * owner is destroyed.
     */
    val createdOwner = MutableLiveData<LifecycleOwner>()
    val startedOwner = MutableLiveData<LifecycleOwner>()
    val resumedOwner = MutableLiveData<LifecycleOwner>()
    val pausedOwner = MutableLiveData<LifecycleOwner>()
    val stoppedOwner = MutableLiveData<LifecycleOwner>()
    val destroyedOwner = MutableLiveData<LifecycleOwner>()

    /**
     * Ordered oldest to newest by the last create, start or resume, not by launch order.
     */
    val activityStack = LinkedList<AppCompatActivity>()

    // Number of started activities; dropping to 0 means the app went to the background.
    var startedCount = 0
    /**
     * The two values published on foregroundState.
     */
    const val FOREGROUND = 1
    const val BACKGROUND = 2

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(source: LifecycleOwner) {
        ILogger.getLogger("BOOM").info("on create: $source")
        createdOwner.value = source
        if (source is AppCompatActivity) {
            pushActivity(source)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        destroyedOwner.value = source
        ILogger.getLogger("BOOM").warn("on destroy: $source")
        if (source is AppCompatActivity) {
            activityStack.remove(source)
        }
        // Runs after destroyedOwner was set, so its observers see the destroyed owner and then
        // null, and no field keeps a reference to it.
        clearOwner(source)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(source: LifecycleOwner) {
        pausedOwner.value = source
        ILogger.getLogger("BOOM").warn("on pause: $source")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(source: LifecycleOwner) {
        resumedOwner.value = source
        ILogger.getLogger("BOOM").info("on resume: $source")
        if (source is AppCompatActivity) {
            pushActivity(source)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(source: LifecycleOwner) {
        ILogger.getLogger("BOOM").info("on start: $source")
        startedOwner.value = source
        if (source is AppCompatActivity) {
            pushActivity(source)
            // With activities A then B: A starts (0 to 1, FOREGROUND published), B starts (1 to
            // 2), A stops (2 to 1), B stops (1 to 0, BACKGROUND published).
            if (startedCount == 0) {
                foregroundState.value = FOREGROUND
                ILogger.getLogger("BOOM").info("app on fore ground")
            }
            startedCount++
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(source: LifecycleOwner) {
        ILogger.getLogger("BOOM").warn("on stop: $source")
        stoppedOwner.value = source
        if (source is AppCompatActivity) {
            // Only AppCompatActivity owners are counted here and in onStart, so other owners never
            // change the foreground state.
            startedCount--
            if (startedCount == 0) {
                foregroundState.value = BACKGROUND
                ILogger.getLogger("BOOM").warn("app on back ground")
            }
        }
    }

    private fun pushActivity(activity: AppCompatActivity) {
        // With stack [A, B], pushing A gives [B, A]; pushing B again changes nothing, and an
        // unknown activity is appended.
        if (activityStack.contains(activity)) {
            if (activityStack.last() != activity) {
                activityStack.remove(activity)
                activityStack.addLast(activity)
            }
        } else {
            activityStack.addLast(activity)
        }
    }

    private fun clearOwner(owner: LifecycleOwner) {
        clearIfOwner(createdOwner, owner)
        clearIfOwner(startedOwner, owner)
        clearIfOwner(resumedOwner, owner)
        clearIfOwner(pausedOwner, owner)
        clearIfOwner(stoppedOwner, owner)
        clearIfOwner(destroyedOwner, owner)
    }


    private fun clearIfOwner(data: MutableLiveData<LifecycleOwner>, owner: LifecycleOwner) {
        // Clears only when this owner is still the current value; if B resumed after A, destroying
        // A leaves resumedOwner as B.
        if (data.value == owner) {
            data.value = null
        }
    }
}
