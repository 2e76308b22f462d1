/*
 * Provides a room screen's dependencies from the view, call session and lifecycle owner. The class
 * is open so VideoRoomModule can extend it, and createLiveModel builds a fresh LiveRoom from the
 * session on each call.
 */
package bric.blueberry.live.di

import androidx.lifecycle.LifecycleOwner
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.lives.LiveRoomView

open class RoomModule(
        private val view: LiveRoomView,
        private val session: CallManager.Session,
        private val lifecycleOwner: LifecycleOwner
) {

    fun createFromTrace(): FromTrace = FromTrace("v1room", lifecycleOwner)

    fun createLiveModel(): LiveRoom {
        val r = LiveRoom()
        // ext must be a decimal integer or toInt throws NumberFormatException; for example "1024"
        // gives id 1024 and idText "1024".
        r.id = session.ext.toInt()
        r.idText = session.ext
        // The host user carries only the session's uid.
        val host = User()
        host.uid = session.uid
        r.host = host
        return r
    }

    fun getView(): LiveRoomView = view
}
