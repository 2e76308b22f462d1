/*
 * Adapts ImMsgListener to MessageObserver through a single stored Observer. register and
 * unregister must be paired, and unregister only finds that same instance.
 */
package bric.blueberry.live.message

import com.tencent.TIMMessage
import java.util.Observer

/**
 * Hands the one-to-one messages that MessageObserver dispatches to a listener while registered.
 * A null message means "something changed, reload".
 */
class ImMsgObserver(private val listener: ImMsgListener) {

    interface ImMsgListener {
        fun onIMMessageUpdate(msg: TIMMessage?)
    }

    /**
     * A non-TIMMessage argument is passed on as null.
     */
    private val observer = Observer { _, arg -> listener.onIMMessageUpdate(arg as? TIMMessage) }

    fun register() {
        MessageObserver.addObserver(observer)
    }

    fun unregister() {
        MessageObserver.deleteObserver(observer)
    }
}
