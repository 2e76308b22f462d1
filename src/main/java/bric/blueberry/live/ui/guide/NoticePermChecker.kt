/*
 * Reads the notification switch through NotificationManagerCompat. It opens the app's notification
 * settings, or the app details page before Android 8.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope

/**
 * Notifications may be shown (read from the system).
 */
class NoticePermChecker(
    title: CharSequence, subTitle: CharSequence, scope: CoroutineScope?,
) : PermChecker(title, subTitle, scope) {

    override fun refresh(activity: Activity?) {
        // Without an activity, the stored state and the listener are left untouched.
        activity ?: return
        setGranted(NotificationManagerCompat.from(activity).areNotificationsEnabled())
        notifyStateChanged()
    }

    override fun directToSetting(context: Context?): Intent? {
        if (context == null) return null
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
        }
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The intent is returned even when starting it failed; the failure is only printed.
        return intent
    }
}
