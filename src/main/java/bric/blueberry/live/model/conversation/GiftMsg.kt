/*
 * Gift message built on GroupMessage that reports a fixed gift label as its description and
 * exposes the inherited group data as actionContent.
 */
package bric.blueberry.live.model.conversation

import bric.blueberry.live.model.message.group.GroupData
import bric.blueberry.live.model.message.group.GroupMessage
import com.tencent.TIMMessage

class GiftMsg(msg: TIMMessage) : GroupMessage(msg) {
    override val description: CharSequence
        get() {
            return "[礼物]"
        }

    /**
     * The gift's group data ({type: 12, data: the motion}).
     */
    val actionContent: GroupData?
        get() = groupData
}
