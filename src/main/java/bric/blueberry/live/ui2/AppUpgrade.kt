/*
 * Cleans up after an app version change. run() starts a coroutine on GlobalScope that does two
 * things. It clears the Glide disk cache when the stored last version differs from the current
 * version code. It then deletes two fixed notification channels. needsUpgrade makes the same
 * version comparison, so callers can check whether this work applies.
 */
package bric.blueberry.live.ui2

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.version.AppVersion
import bric.blueberry.live.AppDep
import bric.blueberry.live.beauty.ConfigSp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.image.glide.GlideUtils

class AppUpgrade : Runnable {
    override fun run() {
        GlobalScope.launch {
            clearCaches()
            resetNotificationChannels()
        }
    }

    //清除旧版本的图片缓存
    private fun clearCaches() {
        val c = AppDep.getApp().context
        val prefs = ConfigSp.getInstance()
        // If the stored version equals the current one, nothing is cleared.
        if (prefs.lastVersion != AppVersion.getVersionCode(c)) {
            // Glide requires its disk cache to be cleared off the main thread, so the clear is
            // wrapped in doAsync.
            doAsync {
                GlideUtils.getGlide(c).clearDiskCache()
            }
        }
    }

    //清除旧版本的通知栏
    @TargetApi(Build.VERSION_CODES.O)
    private fun resetNotificationChannels() {
        // Notification channels exist only from API 26, so older devices skip the whole loop.
        if (Build.VERSION.SDK_INT < 26) return
        val channels = listOf(
            "foreground_channel",
            "23974"
        )
        val nm =
            AppDep.getApp().context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (channel in channels) {
            // A failed delete is logged and the loop moves on to the next channel id.
            try {
                nm.deleteNotificationChannel(channel)
            } catch (e: Exception) {
                if (Logger.isEnabled()) {
                    Logger.getInstance().error("delete notify channel.", e)
                }
            }
            if (Logger.isEnabled()) {
                Logger.getInstance().debug("channel deleted: $channel")
            }
        }
    }

    companion object {

        fun needsUpgrade(context: Context): Boolean {
            val prefs = ConfigSp.getInstance()
            return prefs.lastVersion != AppVersion.getVersionCode(context)
        }
    }

}
