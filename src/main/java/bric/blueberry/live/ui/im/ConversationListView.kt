/*
 * List view contract that adds one nullable message or replaces all items.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.conversation.ImMsg
import app.net.callback.ListeningResultAdapter

interface ConversationListView : ListeningResultAdapter<ConversationView>, ImItemFactory {
  fun addItem(msg: ImMsg?)
  fun setItems(items: List<ImMsg>)
}
