/*
 * Feeds the conversation list. subscribe registers an IM message observer and loads. Every later
 * IM update triggers a full reload on the given scope, with the IM reads done on Dispatchers.IO.
 * Each load ends in exactly one of two ways: onTerminated with the error, or setMessages followed
 * by onCompleted, preceded by an empty notice when there are no conversations.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.message.ImMsgObserver
import bric.blueberry.live.model.conversation.ChatMessage
import bric.blueberry.live.model.conversation.ConversationItem
import bric.blueberry.live.user.ConversationRx
import com.tencent.TIMConversationType
import com.tencent.TIMManager
import com.tencent.TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.app.CoroutineContextProvider

/**
 * The chat list's source: the IM's one-to-one conversations, each with its last message, newest
 * first (official accounts on top). New messages reload the list; refresh marks everything read.
 */
class ChatSessionRepo(
    private val view: ConversationPagePresenter,
    private val scopeProvider: CoroutineContextProvider
) : ConversationPageView, ImMsgObserver.ImMsgListener {

    /**
     * Registered in subscribe and unregistered in unsubscribe.
     */
    private val observer = ImMsgObserver(this)

    override fun subscribe() {
        observer.register()
        load()
    }

    override fun unsubscribe() {
        observer.unregister()
    }

    override fun onIMMessageUpdate(msg: TIMMessage?) {
        // Rebuilds the whole list rather than patching the conversation that changed.
        load()
    }

    /**
     * Reads all conversations again; the list shows them with their unread counts.
     */
    private fun load() {
        scopeProvider.scope.launch {
            val items = try {
                withContext(Dispatchers.IO) { loadConversations() }
            } catch (e: Exception) {
                view.onTerminated(false, e)
                return@launch
            }
            if (items.isEmpty()) {
                // The empty notice goes out before setMessages, so the view still sees its
                // previous rows at that moment.
                showEmpty()
            }
            view.setMessages(items)
            view.onCompleted()
        }
    }

    private suspend fun loadConversations(): List<ChatMessage> {
        val list = ArrayList<ChatMessage>()
        for (conversation in TIMManager.getInstance().conversationList) {
            // Skips every conversation type except one-to-one.
            if (conversation.type != TIMConversationType.C2C) continue
            // Fetches only the newest message. Conversations without one are left out.
            val last = ConversationRx.getMessages(conversation, null, 1).await().firstOrNull() ?: continue
            val item = ConversationItem(conversation)
            item.setLastMessage(OfficialAccounts.toChatContent(last, true))
            list.add(item)
        }
        // Sorting uses ChatMessage's own natural order.
        list.sort()
        return list
    }

    override fun setUnreadCount(count: Int) {
    }

    /**
     * Marks every conversation read and shows the list again.
     */
    override fun refresh() {
        // Marks every conversation read on the calling thread before the reload starts.
        for (conversation in TIMManager.getInstance().conversationList) {
            conversation.setReadMessage()
        }
        load()
    }

    override fun showEmpty() {
        view.onTerminated(false, null)
    }
}
