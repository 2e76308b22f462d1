package bric.blueberry.live.live

import bric.blueberry.live.model.Constellation
import com.obrotix.live.define.LiveObserver
import java.util.Observable

object RoomIdObservable : Observable(), LiveObserver {

    override fun onLiveStatusChanged(id: Int) {
        // With no observers, nothing is marked changed.
        if (countObservers() > 0) {
            setChanged()
            notifyObservers(id)
        }
    }

    override fun onLiveStarted() {
        // Without a current user session, observers receive 0 as the id.
        onLiveStatusChanged(Constellation.UserSession.current()?.id ?: 0)
    }

}
