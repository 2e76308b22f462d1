/*
 * Tracks the local user's part in a room for LiveRoomPresenter3. Connecting and disconnecting
 * record the room in RoomState, refresh the view and post enter or leave bus events. A speaking
 * observer turns RoomIdObservable reports into seat highlights on the main thread. Taking or
 * leaving a seat updates currentState, and saveState and clearSavedState keep or drop a snapshot
 * of that seat.
 */
package bric.blueberry.live.ui.lives

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import bric.blueberry.live.event.RoomEnterEvent
import bric.blueberry.live.event.RoomLeaveEvent
import bric.blueberry.live.live.RoomIdObservable
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.user.getClient
import com.obrotix.live.define.LiveRegistry
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeCompletable

sealed class UserLiveState(protected val presenter: LiveRoomPresenter3, initialState: UserLiveState.SaveState?) {
    protected val view = presenter.view

    /**
     * Registered once per instance at construction. Its onConnected, onReconnecting, onFailed and
     * onDisconnected calls follow this state's connect, disconnect, down and up transitions.
     */
    private val speakingMonitor = LiveRegistry.live.addObserver(RoomIdObservable)
    private val speakingObserver = object : Observer {

        override fun update(o: Observable?, arg: Any?) {
            // Only Int reports from RoomIdObservable count. For example, 1042 is looked up as the
            // seat user "1042".
            if (o !== RoomIdObservable || arg !is Int)
                return

            // 0 stands for the local user
            val identifier = if (arg == 0) {
                UserManager.authedUser.sid
            } else {
                arg.toString()
            }

            if (Logger.isEnabled()) {
                Logger.instance.debug("$identifier is speaking")
            }

            // used to show speaking ui
            val ctl = view.seatsView.findSeatWithUser(identifier) ?: return
            // The observer may run off the main thread, so the seat is posted to SpeakingHandler,
            // which runs on the main looper.
            speakingHandler.obtainMessage(1024, ctl).sendToTarget()
        }
    }

    @SuppressLint("HandlerLeak")
    private inner class SpeakingHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages without a SeatCtl are dropped, and this path only switches speaking on.
            val ctl = (msg.obj as? SeatCtl) ?: return
            ctl.view.setSpeaking(true)
        }
    }

    private val speakingHandler = SpeakingHandler()

    var currentState: SeatCtl? = null
        private set

    /**
     * Reads are synchronized on this instance, and the value starts from the constructor's
     * initialState.
     */
    @get:Synchronized
    var savedState: SaveState? = initialState
        private set

    open fun onConnected() {
        // Added on connect and removed in onDisconnected, so highlights arrive only while
        // connected. java.util.Observable ignores a repeated add of the same observer.
        RoomIdObservable.addObserver(speakingObserver)

        // record this room as joined
        RoomState.onRoomJoined(presenter.room)

        view.onConnected()

        speakingMonitor.onConnected()

        RxBus.instance.post(RoomEnterEvent(presenter.room))
    }

    open fun onDisconnected() {
        speakingMonitor.onReconnecting()
        RoomState.onRoomExit(presenter.room)

        RoomIdObservable.deleteObserver(speakingObserver)

        view.refreshSeats()
        RxBus.instance.post(RoomLeaveEvent(presenter.room))
    }

    open fun onDownLive() {
        speakingMonitor.onFailed()
        currentState = null
        view.hideProgress()
    }

    open fun onUpLive(seat: LiveSeat) {
        // Only a seat id found in the seats view sets currentState and calls onSeatReleased;
        // otherwise currentState keeps its old value.
        view.seatsView.findSeatById(seat.id)?.also { ctl ->
            currentState = ctl
            view.onSeatReleased(seat)
        }

        speakingMonitor.onDisconnected()

        // Users who are not the anchor stop the preview and unmute the room owner on the Default
        // dispatcher, and both results are ignored.
        if (!presenter.isAnchor) {
            GlobalScope.launch(Dispatchers.Default) {
                getClient().stopPreview()
                    .subscribeCompletable { }

                getClient().setRemoteMute(presenter.room.ownerId, false)
                    .subscribeCompletable { }
            }
        }
    }

    /**
     * disposeRemoteAfterPause is fixed at creation, and saveState always passes true.
     */
    class SaveState(var seat: SeatCtl?, var liveSeat: LiveSeat?, val disposeRemoteAfterPause: Boolean)

    fun saveState() {
        /**
         * Snapshots currentState and its seat; both are null when no seat is held.
         */
        savedState = SaveState(currentState, currentState?.seat, true)
    }

    fun clearSavedState() {
        savedState = null
    }
}
