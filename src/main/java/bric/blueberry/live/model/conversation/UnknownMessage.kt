/*
 * Message wrapper whose description is always one fixed bracketed placeholder string.
 */
package bric.blueberry.live.model.conversation

import com.tencent.TIMMessage

class UnknownMessage(timMsg: TIMMessage) : ImMsg(timMsg) {
    override val description: CharSequence
        get() = "[未知消息]"
}
