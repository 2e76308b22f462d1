/*
 * Plain message type whose description is always a fixed label.
 */
package bric.blueberry.live.model.conversation

import com.tencent.TIMMessage

class TextMsg(timMsg: TIMMessage) : ImMsg(timMsg) {
    override val description: CharSequence
        get() {
            return "[消息]"
        }
}
