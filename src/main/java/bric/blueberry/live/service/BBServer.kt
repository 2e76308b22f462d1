/*
 * A started Service that subscribes a set of app-wide components once and turns RxBus room enter
 * and leave events into stopping and starting DaemonService. subscribe and unsubscribe each launch
 * a GlobalScope coroutine that takes subMutex and checks `subed`, so repeated starts add no
 * duplicate subscriptions and repeated teardowns do nothing. The FOREGROUND action also promotes
 * the service with a low-importance notification, and inForeground keeps promotion and demotion to
 * one per transition. onDestroy tears down both.
 */
package bric.blueberry.live.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.event.RoomEnterEvent
import bric.blueberry.live.event.RoomLeaveEvent
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.repo.LocHelper
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.lives.RoomState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeFlowable

/*
 * 前后台切换时的服务
 */
class BBServer : Service(), BasePresenter {
    /**
     * Holds the room-event subscription made by bindEvents; it is replaced on each subscribe and
     * set to null on unsubscribe.
     */
    private var buses: CompositeDisposable? = null
    /**
     * Read and written only while holding subMutex; true from a completed subscribe until the next
     * unsubscribe.
     */
    private var subed = false

    /**
     * Called only from subscribe, after `buses` has been replaced, so the new subscription joins
     * the current composite.
     */
    private fun bindEvents() {
        // 监听房间进出事件
        RxBus.default
            .asFlowable()
            .filter(object : Predicate<Any> {
                override fun test(t: Any): Boolean {
                    return t is RoomLeaveEvent || t is RoomEnterEvent
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable { t ->
                val serviceIntent = Intent(this@BBServer, DaemonService::class.java)
                // The same intent is used both to start and to stop DaemonService.
                serviceIntent.action = "blueberry.live.ROOM"
                when (t) {
                    is RoomLeaveEvent -> {
                        // 记录当前房间并启动守护服务
                        DataTransport.getInstance().put("room", t.room)

                        // From Android O a service started this way must call startForeground soon
                        // after, or the system stops it.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent)
                        } else {
                            startService(serviceIntent)
                        }
                    }
                    is RoomEnterEvent -> { //停止后台开播间的服务
                        // Stopping a DaemonService that is not running does nothing.
                        stopService(serviceIntent)
                    }
                }
            }
            .addTo(buses)
    }

    fun updateLocation() {
        LocHelper.instance.update()
    }
    override fun onDestroy() {
        super.onDestroy()
        // unsubscribe only launches a coroutine, so the teardown may finish after onDestroy
        // returns.
        unsubscribe()
        setForegroundState(false)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as in a system restart, matches no branch but still subscribes.
        when (intent?.action) {
            "blueberry.live.SHOW_CURRENT_ROOM" -> {
                RoomState.showCurrentRoom(this)
            }
            "blueberry.live.FOREGROUND" -> {
                // Runs on a background dispatcher, not the main thread; updateLocation runs at
                // once without waiting for it.
                GlobalScope.launch { setForegroundState(true) }
                updateLocation()
            }
        }

        subscribe()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Start-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Keeps subscribe and unsubscribe bodies from interleaving, so the `subed` check and the
     * component calls act as one step.
     */
    private val subMutex = Mutex()

    override fun unsubscribe() {
        GlobalScope.launch {
            subMutex.withLock {
                if (subed) {
                    subed = false
                    LiveRoomManager.instance.unsubscribe()
                    CrashReporter.instance.unsubscribe()
                    GlobalBusPresenter.unsubscribe()
                    NotificationServer.instance.unsubscribe()
                    CallManager.unsubscribe()
                    ChaiConnection.unsubscribe()

                    // The composite is disposed and dropped, so a later subscribe starts from a
                    // fresh one.
                    buses.disposeIfActive()
                    buses = null
                }
            }
        }
    }

    /**
     * True while startForeground is in effect; compareAndSet lets exactly one caller promote or
     * demote per transition.
     */
    private val inForeground = AtomicBoolean(false)
    private val foregroundChannel: String
        get() = "foreground_channel"
    private fun setForegroundState(forground: Boolean) {
        //前后台切换
        if (forground) {
            // A second FOREGROUND start while already promoted returns here without building
            // another notification.
            if (!inForeground.compareAndSet(false, true)) {
                return
            }
            prepareChannel()
            val ctx = AppDep.instance.application
            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val intent = Intents.getMainIntent(ctx).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("tabName", "im")
            }
            // Tapping opens the main screen on the "im" tab, reusing an existing instance;
            // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent already held under this
            // request code.
            val pendingIntent = PendingIntent.getActivity(ctx, R.id.foreground_server, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val contentTxt = ctx.getString(R.string.foreground_server_content)
            val builder = NotificationCompat.Builder(ctx, foregroundChannel)
            builder.setContentTitle(ctx.getString(R.string.foreground_server_title))
            builder.setContentText(contentTxt)
            builder.setContentIntent(pendingIntent)
            builder.setTicker(contentTxt)
            builder.setWhen(System.currentTimeMillis())
            builder.priority = 4
            builder.setSmallIcon(R.mipmap.ic_server)
            val notification = builder.build()
            // Uses the same id as the PendingIntent request code; the notification stays until
            // stopForeground.
            startForeground(R.id.foreground_server, notification)
        } else if (inForeground.compareAndSet(true, false)) {
            // Passing true also removes the notification.
            stopForeground(true)
        }
    }

    private fun prepareChannel() {
        // Channels exist only from Android O; creating one with an existing id again does not add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dep = AppDep.instance
            val ctx = dep.context
            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(foregroundChannel, ctx.getText(R.string.foreground_server_channel_name), NotificationManager.IMPORTANCE_LOW)

            // Failures here are swallowed so startForeground is still reached.
            try {
                channel.setSound(null, null)
            } catch (ignored: Exception) {
            }

            channel.enableLights(false)
            channel.enableVibration(false)

            try {
                notificationManager.createNotificationChannel(channel)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun subscribe() {
        GlobalScope.launch {
            subMutex.withLock {
                if (!subed) {
                    subed = true
                    // This child coroutine runs on Dispatchers.Default and the lock is released
                    // without waiting for it, so LiveRoomManager setup may still be running when a
                    // later unsubscribe takes the lock.
                    launch(Dispatchers.Default) {
                        LiveRoomManager.instance.onCreate(applicationContext)
                        LiveRoomManager.instance.subscribe()
                    }
                    CrashReporter.instance.subscribe()
                    GlobalBusPresenter.init(applicationContext)
                    GlobalBusPresenter.subscribe()
                    NotificationServer.instance.subscribe()
                    CallManager.subscribe()
                    ChaiConnection.connect()
                    // Any earlier composite is disposed before being replaced, so old room-event
                    // subscriptions do not fire twice.
                    buses?.disposeIfActive()
                    buses = RxBus.newComposite()
                    bindEvents()
                }
            }
        }
    }

    companion object
}
