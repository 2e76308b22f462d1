/*
 * Lifecycle hooks for a live screen. Pausing and resuming do nothing, so audio continues in the
 * background. Destroying the screen leaves the room through the registered engine and only logs a
 * failure.
 */
package app.live.agora

import android.util.Log
import com.obrotix.live.define.LiveLifecycle
import com.obrotix.live.define.LiveRegistry

/**
 * The live lifecycle that AgoraSetup installs: the room goes on while its screen is in the
 * background, and is left when the screen is destroyed.
 */
class IliveObserver : LiveLifecycle {

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        LiveRegistry.live.leaveRoom().subscribe({}, { Log.w("bbalive", "leaving the room failed", it) })
    }

    companion object {
        val defaultIliveObserver = IliveObserver()
    }
}
