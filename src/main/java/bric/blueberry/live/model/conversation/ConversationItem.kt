/*
 * Adapts an IM conversation into a `ChatMessage` list entry. Uid comes from the numeric peer id,
 * description and timestamp come from the last message, and `type` reports the unread count.
 * `text` is a lazily formatted relative time, cached until `setLastMessage` clears it.
 */
package bric.blueberry.live.model.conversation

import bric.blueberry.live.ui2.UiHelper
import com.tencent.TIMConversation
import java.util.Date

open class ConversationItem(private val conversation: TIMConversation) : ChatMessage() {

    private var lastMessage: ImMsg? = null

    open fun setLastMessage(lastMessage: ImMsg?) {
        this.lastMessage = lastMessage
        // Clearing the cache forces `text` to be re-formatted from the new timestamp on next read.
        text = null
    }

    private var peerUid = 0

    open fun getLastMessage(): ImMsg? = lastMessage

    fun getConversation() = conversation

    override fun getPeer(): String = conversation.peer

    override fun getUid(): Int {
        val c = peerUid
        // Only a positive cached uid short-circuits; 0 means the uid is still unknown.
        if (c > 0) return c
        // the peer id is the numeric uid; non-numeric peers keep the cached value
        try {
            // A non-numeric peer throws, leaving 0, so parsing is retried on every call.
            peerUid = conversation.peer.toInt()
        } catch (e: Exception) {
        }
        return peerUid
    }

    /**
     * Seconds, or 0 with no last message.
     */
    override val timestamp get() = getLastMessage()?.timestamp ?: 0L

    override fun getDescription(): CharSequence {
        return getLastMessage()?.description ?: ""
    }

    private var formattedTime: String? = null

    override var text: String?
        get() {
            if (formattedTime == null) {
                // Seconds are converted to milliseconds; a timestamp of 0 formats as the epoch.
                formattedTime = UiHelper.formatDateUntilNow(Date(timestamp * 1000L))
            }
            return formattedTime
        }
        set(value) {
            formattedTime = value
        }

    /**
     * Reports the unread message count as the item's type.
     */
    override val type get() = conversation.unreadMessageNum.toInt()

}
