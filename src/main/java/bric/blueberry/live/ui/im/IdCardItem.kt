/*
 * A list item that exposes its message as CustomIdCardMsg; reading idCardMsg throws for any other
 * message type.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.im.CustomIdCardMsg
import bric.blueberry.live.model.conversation.ImMsg

class IdCardItem(msg: ImMsg) : MessageItem(msg) {
    val idCardMsg
        get() = msg as CustomIdCardMsg
}
