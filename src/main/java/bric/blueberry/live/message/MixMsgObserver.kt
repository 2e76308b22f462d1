/*
 * Wraps an ImMsgObserver and a GroupMsgObserver that share one listener, which must implement both
 * of their listener interfaces through MixMsgListener. register and unregister act on the IM
 * observer first, then on the group observer.
 */
package bric.blueberry.live.message

class MixMsgObserver(private val listener: MixMsgListener) {

    private val imObserver = ImMsgObserver(listener)
    private val groupObserver = GroupMsgObserver(listener)

    fun register() {
        imObserver.register()
        groupObserver.register()
    }

    fun unregister() {
        imObserver.unregister()
        groupObserver.unregister()
    }

    interface MixMsgListener : GroupMsgObserver.GroupMsgListener, ImMsgObserver.ImMsgListener
}
