/*
 * Wraps a TIMMessage only to mark it; its one override is a blank description.
 */
package bric.blueberry.live.model.im

import bric.blueberry.live.model.conversation.ImMsg
import com.tencent.TIMMessage

/**
 * A message the chat must not show; the chat drops it from the list and deletes it.
 */
class InvalidMsg(timMsg: TIMMessage) : ImMsg(timMsg) {
    override val description: CharSequence
        get() = ""
}
