/*
 * Observes an activity's lifecycle once bind is called. On each start it makes the activity show
 * over the lock screen and turn the screen on, using the API 27 activity methods or the older
 * window flags, and keeps the screen on. On stop only the keep-on flag is cleared. On destroy it
 * unregisters itself.
 */
package bric.blueberry.live.ui.lives.call

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Keeps the screen on, and shows the activity over the lock screen, while it is started: a
 * ringing call must be seen.
 */
class ScreenOnWakeLock(private val activity: Activity, private val lifecycle: Lifecycle) : LifecycleObserver {

    fun bind() {
        // Nothing happens until this is called.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // API 27 added these activity methods; earlier versions use the equivalent window flags.
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            activity.window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        // Added again on every start, because onStop clears it.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Only the keep-on flag is cleared; showing over the lock screen stays set.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters so the lifecycle no longer holds this observer.
        lifecycle.removeObserver(this)
    }
}
