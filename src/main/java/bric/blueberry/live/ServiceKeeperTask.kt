/*
 * A throttled task, keyed "server:keeper" with 30000L, that starts the BBServer service from the
 * last activity passed to setActivity. The activity is held through a WeakReference, so this task
 * does not keep it alive.
 */
package bric.blueberry.live

import android.app.Activity
import android.content.Intent
import bric.blueberry.live.service.BBServer
import bric.blueberry.live.service.CrashReporter
import java.lang.ref.WeakReference
import xyz.welnolix.android.helper.Throttle

class ServiceKeeperTask: Throttle.MemoryThrottle("server:keeper", 30000L) {
    private var activityRef: WeakReference<Activity>? = null
    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /**
     * Returns true even when no activity is set or the service start fails; failures go to
     * CrashReporter.
     */
    override fun isDue(): Boolean {
        val activity = activityRef?.get()
        if (activity != null) {
            try {
                activity.startService(Intent(activity, BBServer::class.java))
            } catch (ex: Exception) {
                CrashReporter.instance.reportException(ex)
            }
        }
        return true
    }
}
