/*
 * Tracks the current activity and whether the app is in the foreground, and publishes these
 * changes and memory-pressure signals as AppEvents on PublisherDispatchBus. initialize picks up
 * the current activity through HookManagerUtils, which registers activity lifecycle callbacks, a
 * process lifecycle observer and component callbacks. ActivityCallbacks counts started activities:
 * the app enters the foreground when the count goes from 0 to 1, and it goes to the background
 * when the count returns to 0 outside a configuration change. The process stop and
 * TRIM_MEMORY_UI_HIDDEN also lead to moveToBackground, which returns early when the app is already
 * in the background, so repeated signals dispatch once. The activity is held only through a
 * WeakReference.
 */
package com.mibefen.sdk.engine.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.engine.internal.AppEvent
import sdk.engine.internal.CoroutineScopeProvider
import sdk.engine.internal.HookManagerUtils
import sdk.engine.internal.KeyboardEventsManager
import sdk.engine.internal.PublisherDispatchBus

object ForegroundActivityManager {

    /**
     * Set by trackActivity and reset by initialize; while false, getCurrentActivity tries to
     * attach lazily.
     */
    private val activityAttached = AtomicBoolean(false)
    private var foregroundActivityRef: WeakReference<Activity?> = WeakReference(null)
    private var observerRegistered = AtomicBoolean(false)

    /**
     * Only the first tracked activity forces the foreground state, because an activity tracked
     * after it started gets no onActivityStarted call.
     */
    private val firstLaunch = AtomicBoolean(true)
    /**
     * Started minus stopped activities, clamped so it never goes below 0.
     */
    private val startedActivityCount = AtomicInteger(0)
    private val isForeground = AtomicBoolean(false)

    val isActivityAttached: Boolean
        get() = activityAttached.get()

    val isAppInForeground: Boolean
        get() = isForeground.get()

    fun getCurrentActivity(): Activity? {
        if (!activityAttached.get()) {
            HookManagerUtils.getCurrentActivity()?.let { trackActivity(it) }
        }

        // Falls back to HookManagerUtils when the weak reference has been cleared or collected.
        return foregroundActivityRef.get() ?: HookManagerUtils.getCurrentActivity()
    }

    // registers at most once per process
    fun registerProcessLifecycleObserver(application: Application) {
        // getAndSet flips the flag before the attempt, so a call that fails inside the try is not
        // retried.
        if (observerRegistered.getAndSet(true)) return
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }
                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    handleProcessStop()
                }
            })
        } catch (ex: Exception) {
        }
    }

    /**
     * A null activity does nothing; each non-null activity with an application registers a fresh
     * ActivityCallbacks instance.
     */
    fun trackActivity(activity: Activity?) {
        activity?.apply {
            application?.let { it.registerActivityLifecycleCallbacks(ActivityCallbacks()) }
        }
        if (activity != null) {
            foregroundActivityRef = WeakReference(activity)
            activityAttached.set(true)

            if (firstLaunch.getAndSet(false) && !isForeground.get()) {

                // The counter restarts at 0 because this activity's start was never counted; its
                // later stop is clamped at 0 and sends the app to the background.
                startedActivityCount.set(0)
                moveToForeground()
            }
        }
    }

    fun reportLowMemory(detail: String) {
        PublisherDispatchBus.dispatcher.dispatch(AppEvent.APP_LOW_MEMORY_WARNING, detail)
    }

    fun registerMemoryCallbacks(application: Application) {
        try {
            application.registerComponentCallbacks(MemoryCallbacks())
        } catch (ex: Exception) {
        }
    }

    fun reportWillTerminate(cause: String) {
        PublisherDispatchBus.dispatcher.dispatch(AppEvent.APP_WILL_TERMINATE, cause)
    }

    fun moveToBackground() {
        // Guard keeps repeated background signals from clearing the keyboard observer and
        // dispatching APP_ON_BACKGROUND more than once.
        if (!isForeground.get()) return
        isForeground.set(false)
        KeyboardEventsManager.clearKeyboardObserver()
        PublisherDispatchBus.dispatcher.dispatch(AppEvent.APP_ON_BACKGROUND, true)
    }

    /**
     * Has no guard of its own, so callers check isForeground before calling.
     */
    fun moveToForeground() {
        isForeground.set(true)
        KeyboardEventsManager.detectKeyboardEvents()
        PublisherDispatchBus.dispatcher.dispatch(AppEvent.APP_ON_FOREGROUND, true)
    }

    fun handleProcessStop() {
        if (isForeground.get()) {
            moveToBackground()
        }
    }

    // attaches to the current activity and registers the lifecycle and memory callbacks
    fun initialize() {
        // If no activity is found, the flag stays false and getCurrentActivity retries the attach
        // later.
        activityAttached.set(false)
        KeyboardEventsManager.initialize()
        HookManagerUtils.getCurrentActivity()?.let { activity ->
            trackActivity(activity)
            // The observer is added on Dispatchers.Main because ProcessLifecycleOwner's lifecycle
            // accepts observers only on the main thread.
            CoroutineScopeProvider.scope.launch(Dispatchers.Main) {
                registerProcessLifecycleObserver(activity.application)
            }
            registerMemoryCallbacks(activity.application)
        } ?: activityAttached.set(false)
    }

    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        private fun clearActivityRef(activity: Activity) {
            if (foregroundActivityRef.get() == activity) {
                foregroundActivityRef.clear()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // not needed
        }

        override fun onActivityStarted(activity: Activity) {
            // A count going from 0 to 1 means the app came to the foreground, unless it never left
            // it, as after a rotation.
            val count = startedActivityCount.getAndIncrement()
            if (count == 0 && !isForeground.get()) {
                moveToForeground()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            foregroundActivityRef.clear()
            foregroundActivityRef = WeakReference(activity)
            // The WeakReference itself is dispatched, not the activity.
            PublisherDispatchBus.dispatcher.dispatch(AppEvent.APP_ON_FOREGROUND_ACTIVITY_CHANGED, foregroundActivityRef)
        }

        override fun onActivityPaused(activity: Activity) {
            // not needed
        }

        override fun onActivityStopped(activity: Activity) {
            val count = startedActivityCount.get()
            // Example of a rotation: the stop drops the count to 0, but isChangingConfigurations
            // skips the background step, and the recreated activity's start then sees count 0 with
            // isForeground still true, so no second foreground event is sent.
            val updated = if (count > 0) startedActivityCount.decrementAndGet() else count
            PublisherDispatchBus.dispatcher.dispatch(AppEvent.APP_ON_FOREGROUND_ACTIVITY_STOPPED, WeakReference(activity))


            if (updated == 0 && !activity.isChangingConfigurations) {
                moveToBackground()
            }
            // Clears the reference only if it still points at this activity, so a newer resumed
            // activity is kept.
            clearActivityRef(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // not needed
        }

        override fun onActivityDestroyed(activity: Activity) {
            clearActivityRef(activity)
        }
    }

    class MemoryCallbacks : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) { /* no-op */ }
        override fun onLowMemory() { reportWillTerminate("LOW_MEMORY") }
        override fun onTrimMemory(level: Int) {
            // Levels not listed are ignored; UI_HIDDEN is treated as the app leaving the
            // foreground.
            when (level) {
                ComponentCallbacks2.TRIM_MEMORY_BACKGROUND ->
                    reportLowMemory("BACKGROUND")
                ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN ->
                    moveToBackground()
                ComponentCallbacks2.TRIM_MEMORY_COMPLETE ->
                    reportWillTerminate("MEMORY_COMPLETE")
                ComponentCallbacks2.TRIM_MEMORY_MODERATE ->
                    reportLowMemory("MODERATE")
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL ->
                    reportWillTerminate("MEMORY_CRITICAL")
            }
        }
    }
}
