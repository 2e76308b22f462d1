/*
 * Page presenter contract that takes the full message list, single added messages that may be
 * null, and updated items.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.conversation.ChatMessage
import bric.blueberry.live.model.conversation.ImMsg
import app.net.callback.ListeningResultAdapter

interface ConversationPagePresenter : ListeningResultAdapter<ConversationPageView> {

  fun setMessages(messages: List<ChatMessage>)
  fun onMessageAdded(message: ChatMessage?)
  fun onItemUpdated(message: ImMsg)
}
