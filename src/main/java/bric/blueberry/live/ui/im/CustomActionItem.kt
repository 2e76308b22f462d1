/*
 * A list item that exposes its message as CustomActionMsg; reading customAction throws for any
 * other message type.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.im.CustomActionMsg
import bric.blueberry.live.model.conversation.ImMsg

class CustomActionItem(msg: ImMsg) : MessageItem(msg) {
    val customAction
        get() = msg as CustomActionMsg
}
