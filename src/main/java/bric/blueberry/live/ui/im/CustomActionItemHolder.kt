/*
 * Like CustomActionItem, a list item whose customAction getter casts the message to
 * CustomActionMsg and throws for other types.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.im.CustomActionMsg
import bric.blueberry.live.model.conversation.ImMsg

class CustomActionItemHolder(msg: ImMsg) : MessageItem(msg) {
    val customAction
        get() = msg as CustomActionMsg
}
