/*
 * Wraps the listener in one java.util.Observer kept for the object's life, so unregister removes
 * exactly the observer register added.
 */
package bric.blueberry.live.message

import com.tencent.TIMMessage
import java.util.Observer

/**
 * Hands the group messages that GroupMessageBus dispatches to a listener while registered.
 */
class GroupMsgObserver(private val listener: GroupMsgListener) {

    interface GroupMsgListener {
        fun onGroupMessageUpdate(msg: TIMMessage?)
    }

    /**
     * Any argument that is not a TIMMessage arrives as null.
     */
    private val observer = Observer { _, arg -> listener.onGroupMessageUpdate(arg as? TIMMessage) }

    fun register() {
        GroupMessageBus.addObserver(observer)
    }

    fun unregister() {
        GroupMessageBus.deleteObserver(observer)
    }
}
