/*
 * Turns incoming IM messages into system notifications, and posts one-off action notifications
 * that open BridgeActivity. subscribe registers the Ob observer with MessageObserver. Ob pushes
 * each TIMMessage into a subject, and the pipeline built in init filters it on the computation
 * scheduler and maps it to an ImMsg. handleMsgNotification then picks a title: a fixed string for
 * system ids, or the sender's name fetched through UserRepo. showNotification posts the result.
 * The filter reads chattingImIdentity and appStatus, and prepareChannel runs before every post.
 */
package bric.blueberry.live.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.BridgeActivity
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.im.OfficialAccounts
import bric.blueberry.live.message.MessageObserver
import bric.blueberry.live.user.ConversationRx
import com.tencent.TIMMessage
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable
import org.jetbrains.anko.dip

object NotificationServer : BasePresenter {

    val instance: NotificationServer get() = this

    /**
     * toSerialized lets Ob call onNext from more than one thread without overlapping emissions.
     */
    private val handle = PublishSubject.create<TIMMessage>().toSerialized()
    /**
     * Captured once when the object is initialised; the filter reads its isActive on every
     * message.
     */
    private val appStatus = AppDep.appc.appStatus()

    private var chattingImIdentity: String = ""

    fun getChattingImIdentity(): String {
        return chattingImIdentity;
    }

    /**
     * The peer of the chat on screen ("" when none): its messages raise no notification while the
     * chat is in front.
     */
    fun setChattingImIdentity(identity: String) {
        chattingImIdentity = identity
    }

    /**
     * Nothing reaches the subject until this runs; java.util.Observable ignores a second add of
     * the same observer.
     */
    override fun subscribe() {
        MessageObserver.instance.addObserver(ob);
    }

    override fun unsubscribe() {
        MessageObserver.instance.deleteObserver(ob);
    }

    private fun prepareChannel() {
        // Channels exist only on API 26+; below that the channel id given to the builders is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = AppDep.appc.context
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The id must match the one passed to both NotificationCompat.Builder calls, and
            // lights and vibration are turned off for it.
            val im = NotificationChannel("16454", context.getText(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            im.enableLights(false)
            im.enableVibration(false)
            try {
                manager.createNotificationChannel(im)
            } catch (ignored: Exception) {
            }


        }
    }

    /**
     * A single instance, so unsubscribe removes exactly the observer that subscribe added.
     */
    private val ob = Ob()

    init {
        // Skip own messages, and messages of the open chat while the app is active
        val flowable = handle.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .filter { msg -> !msg.isSelf && ConversationRx.instance.isNotifiable(msg) && (!appStatus.isActive || chattingImIdentity != msg.conversation.peer) }
                .map { OfficialAccounts.toChatContent(it) }

        // LATEST backpressure keeps only the newest pending message when downstream lags, so a
        // burst of three unhandled messages yields one notification.
        flowable.subscribeFlowable { handleMsgNotification(it) }
    }

    private fun handleMsgNotification(msg: ImMsg) {
        if (OfficialAccounts.isSystemId(msg.peer)) {
            showNotification("系统消息", msg)
        } else {
            // Non-system peers must parse as an Int user id: "123" looks up user 123, while "abc"
            // returns and no notification is shown.
            val tryParse = try {
                msg.peer.toInt()
            } catch (ignored: Exception) {
                return
            }


            val single = UserRepo.getUser(tryParse)
            // The notification is posted only once the user lookup emits, titled with that user's
            // name.
            single.subscribeObservable { showNotification(it.name, msg) }
        }
    }


    private fun showNotification(userName: String, msg: ImMsg) {
        prepareChannel()

        val application = AppDep.appc.application()
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        val intent = Intents.getMainIntent(application)
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity, clearing activities above it
        // instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("tabName", "im")
        intent.putExtra("userId", msg.peer)
        // Each call shares the same request code, so FLAG_UPDATE_CURRENT replaces the extras and a
        // tap opens the latest peer.
        val pendingIntent = PendingIntent.getActivity(application, 16454, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val desc = msg.description
        val messageBuilder = NotificationCompat.Builder(application, "16454").also {
            it.setContentTitle(userName)
            it.setContentText(desc)
            it.setContentIntent(pendingIntent)
            it.setTicker(userName + ":" + desc)
            it.setWhen(System.currentTimeMillis())
            // PRIORITY_DEFAULT - 1 equals PRIORITY_LOW, which pre-O devices use in place of
            // channel importance.
            it.priority = Notification.PRIORITY_DEFAULT - 1
            it.setSmallIcon(R.mipmap.ic_annouce)
        }

        val notify = messageBuilder.build()
        notify.flags = notify.flags or Notification.FLAG_AUTO_CANCEL
        // Every message uses a fixed id, so a new message replaces the previous notification
        // rather than adding another.
        manager.notify(16454, notify)
    }

    fun postActionNotification(ticker: String, title: String, message: String, mixAction: String, user: User?) {
        prepareChannel()
        val app = AppDep.appc.application()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Runs off the caller's thread because futureTarget.get() below blocks until the avatar
        // loads or fails.
        GlobalScope.launch(Dispatchers.Default) {

            val intent = Intent(app, BridgeActivity::class.java)
            // NEW_TASK is required because the activity is started from the application context,
            // not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("mixAction", mixAction)
            // Request code and notify id 7033 differ from the message ones, so action
            // notifications replace each other but never a chat notification.
            val pendingIntent = PendingIntent.getActivity(app, 7033, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val messageBuilder = NotificationCompat.Builder(app, "16454").also {
                it.setContentTitle(title)
                it.setContentText(message)
                it.setContentIntent(pendingIntent)
                it.setTicker(ticker)
                it.setWhen(System.currentTimeMillis())
                it.priority = Notification.PRIORITY_DEFAULT - 1
                it.setSmallIcon(R.mipmap.ic_annouce)
            }

            var action: Bitmap? = null
            if (user != null) {
                action = try {
                    val requestSize = app.dip(48)

                    val futureTarget = AppDep.appc.imageLoader()
                            .asBitmap().load(user.avatarUrl)
                            .also {
                                // With cache-only retrieval, an uncached avatar makes get() throw;
                                // the exception is caught below and the notification is sent
                                // without a large icon.
                                it.onlyRetrieveFromCache(true)
                                it.dontAnimate()
                            }
                            .submit(requestSize, requestSize)
                    futureTarget.get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            if (action != null) {
                messageBuilder.setLargeIcon(action)
            }

            val notify = messageBuilder.build()
            notify.flags = notify.flags or Notification.FLAG_AUTO_CANCEL
            manager.notify(7033, notify)

        }
    }


    private class Ob : Observer {
        /**
         * Only TIMMessage arguments from MessageObserver are forwarded; any other source or
         * argument type is ignored.
         */
        override fun update(o: Observable?, arg: Any?) {
            if (o is MessageObserver) {
                val message = arg as? TIMMessage
                if (message != null) {
                    handle.onNext(message)
                }
            }
        }
    }


}
