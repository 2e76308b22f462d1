/*
 * Base item: text is the message description; visible only for self-sent messages.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.conversation.ImMsg

open class MessageItem(val msg: ImMsg): FlaggedConversationState(){

	override val text: CharSequence
		get() = msg.description

	override val isVisible: Boolean
		get() = msg.isSelf
}
