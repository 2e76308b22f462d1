/*
 * Shows on-screen fly-by banners for gift and special-event messages from the app's configured big
 * group. The group listener filters each incoming message on a background coroutine, and
 * handleGroupMsg parses it by type. Display happens on the main thread through the shared
 * Loudspeaker, whose banner durations SpeakDurationPolicy adjusts. start() must run first: it
 * attaches the Loudspeaker to the content view, binds it to the activity lifecycle and registers
 * the group observer, and ON_DESTROY unregisters it.
 */
package bric.blueberry.live.ui2

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.message.GroupMsgObserver
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.WhosYourDaddy
import bric.blueberry.live.model.message.group.GroupMessage
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.repo.res.GiftManager
import bric.blueberry.live.service.AppConf
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.helper.Logger
import com.tencent.TIMConversationType
import com.tencent.TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 大群消息监听，飞屏
 */
class FlySpeakerHelper(private val activity: MajorActivity): LifecycleObserver {

    /**
     * Read from AppConf on every access, so a setting change takes effect on the next message
     * without restarting.
     */
    val enable: Boolean get() = AppConf.allowLoudSpeak

    private val loudspeaker = Loudspeaker(activity)
        .apply {
            animIntercept = SpeakDurationPolicy()
        }

    private val groupMsgListener = object : GroupMsgObserver.GroupMsgListener {
        override fun onGroupMessageUpdate(msg: TIMMessage?) {
            msg ?: return

            // Parsing runs off the main thread on the activity's scope; only the final post
            // switches to Main.
            activity.scope.launch(Dispatchers.Default) {
                val conv = msg.conversation
                if (Logger.isEnabled) {
                    Logger.instance.debug("big group recv. ${conv.peer}")
                }
                // Drops anything that is not a group conversation whose peer equals the configured
                // group id.
                if (conv.type != TIMConversationType.Group
                    || conv.peer != InfoProviderHolder.instance.groupId) {
                    return@launch
                }

                // Malformed payloads are only logged, so one bad message does not break the
                // coroutine.
                try {
                    handleGroupMsg(msg)
                } catch (e: Exception) {
                    if (Logger.isEnabled) {
                        Logger.instance.error("msg parser error", e)
                    }
                }
            }
        }
    }

    private val groupObserver = GroupMsgObserver(groupMsgListener)

    private fun simulateSpeakers() {
        activity.scope.launch {
            delay(1000)
            // After one second, posts three sample entries one second apart, each using the
            // current user as both sender and receiver.
            repeat(3) { _ ->
                val daddy = WhosYourDaddy().apply {
                    receiver = UserSession.SessionHolder.user
                    code = "12345"
                    note = "54321"
                    count = 0
                    sender = UserSession.SessionHolder.user
                }
                loudspeaker.postDaddy(daddy)
                delay(1000)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        groupObserver.unregister()
    }

    fun start() {
        // Without a content view nothing is attached or registered, and the helper stays inactive.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        loudspeaker.attach(content)
        val lifecycle = activity.lifecycle
        loudspeaker.bindLifecycle(lifecycle)
        // The observer is added before the state check, so an already destroyed activity skips
        // register() and never leaks the observer.
        lifecycle.addObserver(this)
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            onDestroy()
        } else {
            groupObserver.register()
        }
        // test
        if (Logger.isEnabled) {
            simulateSpeakers()
        }
    }

    /**
     * 处理大群消息
     */
    private suspend fun handleGroupMsg(message: TIMMessage){
        if (!enable) return

        val groupMessage = GroupMessage(message)
        val data = groupMessage.groupData ?: return
        when(data.type){
            // Types 12 and 60 are gift events, 16 and 63 are special events, and every other type
            // is ignored.
            12,
            60 -> { // 礼物信息
                val motion = data.getDataAs(Motion::class.java)
                if (motion?.sender == null) return

                val gift = motion.gift ?: return
                // A gift without a name is filled from GiftManager by giftId; if that lookup
                // fails, the name stays empty.
                if (gift.name.isEmpty()) {
                    GiftManager.getGift(gift.giftId)?.let {
                        gift.copyFrom(it)
                    }
                }

                // For example, a gift named Rose with count 3 gives "送出 Rose x3".
                val text = "送出 ${gift.name} x${motion.count}"
                val icon = AppDep.getAppc2().resources.getDrawable(R.mipmap.bg_loudspeaker_gift)

                withContext(Dispatchers.Main) {
                    // Checked again because the setting may have changed while the message was
                    // being parsed.
                    if (enable) {
                        // sender was checked non-null above.
                        val speak = Loudspeaker.Speak(
                            who = motion.sender!!,
                            title = "",
                            what = text
                        )
                        speak.icon = icon
                        loudspeaker.postDirect(speak)
                    }
                }
            }
            16,
            63 -> {
                val daddy = data.getDataAs(WhosYourDaddy::class.java) ?: return
                if (daddy.sender != null) {
                    withContext(Dispatchers.Main) {
                        if (enable) loudspeaker.postDaddy(daddy)
                    }
                }
            }
            else -> {}
        }
    }

    private class SpeakDurationPolicy: Loudspeaker.FlyAnimIntercept {
        /**
         * Durations of 2000 ms or less are unchanged; above that, banners with an icon lose 1000
         * ms, so 5000 becomes 4000 with an icon and stays 5000 without one.
         */
        override fun onDuration(speak: Loudspeaker.Speak, preferDuration: Long): Long {
            val gap = 1000L
            val baseDuration = 2000L

            if (preferDuration <= baseDuration) {
                return preferDuration
            }

            return preferDuration - if (speak.icon != null) gap else 0L
        }
    }
}
