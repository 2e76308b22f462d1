/*
 * Reads Settings.canDrawOverlays and opens the overlay permission page for this package.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope

/**
 * The app may draw over other apps (read from the system; always granted before Android 6).
 */
class OverPermChecker(
    title: CharSequence, subTitle: CharSequence, scope: CoroutineScope?,
) : PermChecker(title, subTitle, scope) {

    override fun refresh(activity: Activity?) {
        // With no activity there is no read and no notify.
        activity ?: return
        setGranted(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity))
        notifyStateChanged()
    }

    override fun directToSetting(context: Context?): Intent? {
        if (context == null) return null
        // The package uri opens this app's own entry rather than the full list of apps.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        // Lets a context that is not an activity start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returned even if starting the page threw; the error is only printed.
        return intent
    }
}
