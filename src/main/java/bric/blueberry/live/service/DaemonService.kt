/*
 * Runs a foreground service that shows a persistent notification for the current live room. A
 * start intent with the room action reads the room from the shared DataTransport, builds the
 * notification on the computation scheduler, and then calls startForeground on the main thread.
 * The notification's large icon is the room cover if it is already cached, and the launcher bitmap
 * otherwise. Tapping the notification sends a show-current-room intent to BBServer.
 */
package bric.blueberry.live.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.LiveRoom
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.Callable
import org.jetbrains.anko.dip

class DaemonService : Service() {
    /**
     * Returning null means clients can only start this service with intents, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Only ACTION_FOR_ROOM triggers work; a null intent or any other action does nothing
            // beyond the base return value.
            when (intent.action) {
                ACTION_FOR_ROOM -> daemonForRoom()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun daemonForRoom() {
        val transport = DataTransport.getInstance()
        // If nothing is stored under "room", or the value is not a LiveRoom, room is null and the
        // notification falls back to the launcher icon.
        val room = transport["room"] as? LiveRoom

        // The build runs off the main thread because the cover load blocks; startForeground is
        // then called back on the main thread.
        Observable.fromCallable(Callable {
            buildNotification(room)
        })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable { startForeground(NOTIFICATION_ID, it) }
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 构造用于前台通知的实例
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun prepareChannel() {
        // Notification channels exist only from Android O, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance, together with no sound, lights or vibration, keeps the persistent
            // notification quiet.
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL,
                getText(R.string.notification_name),
                NotificationManager.IMPORTANCE_LOW)
            try {
                channel.setSound(null, null)
            } catch (e: Exception) {
            }
            channel.enableLights(false)
            channel.enableVibration(false)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(room: LiveRoom?): Notification {
        prepareChannel()
        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
            .setContentTitle(getText(R.string.notification_title))
            .setContentText(getText(R.string.notification_text))
            .setSmallIcon(R.mipmap.ic_server)
            .setPriority(4)
            .also {
                // 房间封面作为大图标，仅从缓存读取
                val cover: Bitmap? = if (room != null) {
                    try {
                        // The icon size is 48dp in pixels, so at density 3 it is 144 px.
                        val size = this@DaemonService.dip(48)
                        val loader = AppDep
                            .instance
                            .imageLoader
                        val req = loader.asBitmap().load(room.coverUrl)
                        // The request only reads from the cache, so an uncached cover makes get()
                        // throw; the exception is caught and the launcher logo is used instead.
                        req.onlyRetrieveFromCache(true)
                        req.dontAnimate()
                        // get() blocks the calling thread until the bitmap is ready or fails.
                        req.submit(size, size).get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                if (cover != null) {
                    it.setLargeIcon(cover)
                } else {
                    // 填一个普通的 Logo
                    val drawable = ContextCompat.getDrawable(AppDep.instance.context, R.mipmap.ic_launcher)
                    // If the launcher drawable is not a BitmapDrawable, no large icon is set.
                    if (drawable is BitmapDrawable) {
                        it.setLargeIcon(drawable.bitmap)
                    }
                }
            }
            .setContentIntent(PendingIntent.getService(
                this,
                NOTIFICATION_ID,
                Intent("$PACKAGE.SHOW_CURRENT_ROOM").setClass(this, BBServer::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
    }

    companion object {
        private const val PACKAGE = "blueberry.live"
        private const val ACTION_FOR_ROOM = "$PACKAGE.ROOM"
        private const val NOTIFICATION_CHANNEL = "23974"
        /**
         * startForeground needs a non-zero id, and this value meets that rule.
         */
        private const val NOTIFICATION_ID = 23974
    }
}
