/*
 * Turns the callback-based IM calls into RxJava sources. Each Single or Observable sends its
 * request only when subscribed, and passes the callback's result or error code through the
 * emitter. The other members are plain checks on a received message; isNotifiable builds on isRead
 * and on the conversation type to keep call signalling out of notifications.
 */
package bric.blueberry.live.user

import bric.blueberry.live.message.ImException
import com.tencent.TIMConversation
import com.tencent.TIMConversationType
import com.tencent.TIMCustomElem
import com.tencent.TIMManager
import com.tencent.TIMMessage
import com.tencent.TIMMessageStatus
import com.tencent.TIMMsgInjection
import com.tencent.TIMValueCallBack
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Rx wrapper over the IM conversations: loading history, sending, and the checks the chat
 * screens and notifications make on a received message.
 */
object ConversationRx {

    val instance: ConversationRx
        get() = this

    /**
     * The ext bytes that mark a custom element as call signalling; compared by content, not
     * identity.
     */
    private val CALL_EXT = "call".toByteArray()

    /**
     * Up to [count] messages before [last] (the latest ones when null), newest first. A failure
     * is an [ImException] with the IM error code.
     */
    fun getMessages(conversation: TIMConversation, last: TIMMessage?, count: Int): Single<List<TIMMessage>> {
        return Single.create { emitter ->
            conversation.getMessage(count, last, object : TIMValueCallBack<List<TIMMessage>> {
                override fun onError(code: Int, desc: String?) {
                    // tryOnError drops the error when the subscriber has already gone, instead of
                    // sending it to the global RxJava error handler.
                    emitter.tryOnError(ImException(code, desc))
                }

                override fun onSuccess(value: List<TIMMessage>?) {
                    // A null list from the SDK becomes an empty one, since a Single may not emit
                    // null.
                    emitter.onSuccess(value ?: emptyList())
                }
            })
        }
    }

    /**
     * Sends [message] into [conversation]; emits the sent message once and completes. The message
     * is tied to the conversation before sending, so observers can read its peer at once. A
     * failure is a [SendFailureException] with the IM error code.
     */
    fun sendMessage(conversation: TIMConversation, message: TIMMessage): Observable<TIMMessage> {
        return Observable.create { emitter ->
            TIMMsgInjection.setConversation(message, conversation)
            conversation.sendMessage(message, object : TIMValueCallBack<TIMMessage> {
                override fun onError(code: Int, desc: String?) {
                    // The description is passed twice, the second time with null replaced by an
                    // empty string.
                    emitter.tryOnError(SendFailureException(code, desc, desc ?: ""))
                }

                override fun onSuccess(value: TIMMessage?) {
                    // If the callback gives no message, the one that was sent is emitted instead,
                    // since RxJava rejects null.
                    emitter.onNext(value ?: message)
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * Whether the message is still there to be read: removed messages (the call signalling that
     * CallManager consumes, filtered ones) are not.
     */
    fun isRead(message: TIMMessage): Boolean {
        // Both tests must pass: a deleted status, or a message with no elements, counts as not
        // there.
        return message.status() != TIMMessageStatus.HasDeleted && message.elementCount > 0
    }

    /**
     * Whether the message belongs to the conversation (same type and peer).
     */
    fun isSame(message: TIMMessage, conversation: TIMConversation): Boolean {
        val own = message.conversation ?: return false
        // Identity is checked first, then type and peer, so a separate conversation object for the
        // same chat still matches.
        return own === conversation || (own.type == conversation.type && own.peer == conversation.peer)
    }

    /**
     * Removes the one-to-one conversation with [peer], with its messages, from the list.
     */
    fun removeConversation(peer: String): Boolean {
        return TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, peer)
    }

    /**
     * Whether a received message may raise a notification: a one-to-one message still there to
     * be read that is not call signalling.
     */
    fun isNotifiable(message: TIMMessage): Boolean {
        val conversation = message.conversation ?: return false
        if (conversation.type != TIMConversationType.C2C || !isRead(message)) return false
        // Scans every element; one custom element whose ext equals CALL_EXT blocks the
        // notification, whatever else the message holds.
        for (i in 0 until message.elementCount.toInt()) {
            val elem = message.getElement(i)
            if (elem is TIMCustomElem && elem.ext.contentEquals(CALL_EXT)) return false
        }
        return true
    }
}
