/*
 * An open list item that wraps a message and adds nothing to MessageItem.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.conversation.ImMsg

open class SimpleMessageItem(msg: ImMsg) : MessageItem(msg)
