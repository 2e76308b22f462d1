/*
 * Singleton Observable that relays group messages, including null ones, to its observers.
 */
package bric.blueberry.live.message

import com.tencent.TIMMessage

import java.util.Observable

object GroupMessageBus : Observable() {

    fun dispatch(message: TIMMessage?) {
        // Without setChanged, notifyObservers returns without calling any observer.
        setChanged()
        notifyObservers(message)
    }

}
