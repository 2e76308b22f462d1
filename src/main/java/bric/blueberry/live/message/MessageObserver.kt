/*
 * Receives IM messages, either in batches from the TIM SDK listener callback or singly through
 * dispatch. A shared filter chain, a NopassDeletedFilter wrapping a SensitiveWordFilter, drops the
 * messages it rejects. Accepted messages from group conversations go only to GroupMessageBus, and
 * all others notify this object's own observers. One difference between the paths: dispatch passes
 * a null message straight to the observers, with no filtering or routing.
 */
package bric.blueberry.live.message

import bric.blueberry.live.model.conversation.MsgFilter
import bric.blueberry.live.model.conversation.NopassDeletedFilter
import bric.blueberry.live.model.conversation.SensitiveWordFilter

import com.tencent.TIMConversationType
import com.tencent.TIMMessage
import com.tencent.TIMMessageListener

import xyz.welnolix.android.helper.Logger

import java.util.Observable

object MessageObserver : Observable(), TIMMessageListener {

    // The names callers use for this object
    @get:JvmName("instanceValue")
    val instance: MessageObserver
        get() = this

    /**
     * The instance property's getter is renamed to instanceValue so its JVM signature does not
     * clash with this getInstance().
     */
    fun getInstance(): MessageObserver = this

    /**
     * Read at call time by both paths. If it is set to null, every message passes unfiltered.
     */
    private var filter: MsgFilter? =
        NopassDeletedFilter(
            SensitiveWordFilter()
        )

    /**
     * A null message skips filtering and group routing, and observers receive null.
     */
    fun dispatch(message: TIMMessage?) {
        if (message != null) {
            filter?.let {
                if (!it.accept(message)) return
            }
            val conversation = message.conversation
            // Group messages return here, so this object's observers never see them.
            if (conversation.type == TIMConversationType.Group) {
                GroupMessageBus.dispatch(message)
                return
            }
        }
        // setChanged must come first, since notifyObservers does nothing while the changed flag is
        // clear.
        setChanged()
        notifyObservers(message)
    }

    /**
     * Each message in the batch is filtered and routed on its own, so a rejected or group message
     * does not stop the ones after it.
     */
    override fun onNewMessages(list: MutableList<TIMMessage>?): Boolean {
        // group message dispatch to GroupMessageBus
        if (list == null) return false
        for (message in list) {
            // Copied to a local because a mutable property cannot be smart-cast after its null
            // check.
            val currentFilter = filter
            if (currentFilter != null && !currentFilter.accept(message)) continue
            val conversation = message.conversation
            if (conversation.type == TIMConversationType.Group) {
                if (Logger.isEnabled) {
                    Logger.logger.debug("[im group msg received]")
                }
                GroupMessageBus.dispatch(message)
                continue // a group message goes to GroupMessageBus only; the rest of the batch goes on
            }
            if (Logger.isEnabled) {
                Logger.logger.debug("[im msg received]")
            }
            setChanged()
            notifyObservers(message)
        }
        // Returns false in every case, including a null list.
        return false
    }
}
