/*
 * Passes live status changes on to java.util.Observable observers as an id. When a live starts, it
 * reports the current session user's id, or 0 when there is no session.
 */
package bric.blueberry.live.live

import bric.blueberry.live.model.repo.UserSession
import com.obrotix.live.define.LiveObserver
import java.util.Observable

object RoomIdObservable : Observable(), LiveObserver {

    // The name callers use for this object
    val instance: RoomIdObservable
        get() = this

    override fun onLiveStatusChanged(id: Int) {
        // Skips the notification when nobody observes, so the changed flag is not left set.
        if (countObservers() > 0) {
            // notifyObservers does nothing unless the changed flag is set first.
            setChanged()
            notifyObservers(id)
        }
    }

    override fun onLiveStarted() {
        onLiveStatusChanged(UserSession.current()?.id ?: 0)
    }

}
