/*
 * Extends the shared room controller with a call clock and mirror handling. After the controller
 * starts, initLayouts wires the buttons. The first onConnected records the connect time and starts
 * a tick that re-posts itself on the main thread every second and writes mm:ss into the room time
 * view. onDestroy removes the tick before the base class detaches its callbacks.
 */
package bric.blueberry.live.ui.lives

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import bric.blueberry.live.model.call.MirrorState
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.ui.user.UserPresenter

/**
 * The room logic of a two-party call room: the buttons of the room, a clock of the time spent
 * since the call was connected, and the mirror state of the videos.
 */
open class NormalRoomCtrl(view: LiveRoomDelegate) : RoomController(view) {

    /**
     * Created on first use with ctx, which falls back to the application context when there is no
     * host activity.
     */
    val userPresenter: UserPresenter by lazy { UserPresenter(ctx) }

    /**
     * A main-looper handler, so every tick runs on the UI thread and can write to the TextView.
     */
    private val clock = Handler(Looper.getMainLooper())
    /**
     * Zero means not connected yet; onConnected uses it as a flag to start the clock only once.
     */
    private var connectedAt = 0L

    /**
     * Reports the time since connectedAt, then re-posts itself 1000 ms later, so it runs until
     * onDestroy removes it.
     */
    private val tick = object : Runnable {
        override fun run() {
            onTimeTick(SystemClock.elapsedRealtime() - connectedAt)
            clock.postDelayed(this, 1000L)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so the seat and chat callbacks are set before the buttons are
        // wired.
        initLayouts()
    }

    open fun initLayouts() {
        initViews()
    }

    override fun onSeatClicked(ctrl: SeatCtl, view: SeatView) {
        val user = ctrl.user ?: return
        if (!UserManager.isMe(user)) showUser(user, ctrl)
    }

    override fun onConnected() {
        super.onConnected()
        // A repeated onConnected neither resets the start time nor starts a second tick chain.
        if (connectedAt == 0L) {
            connectedAt = SystemClock.elapsedRealtime()
            clock.post(tick)
        }
    }

    override fun onDestroy() {
        // Stops the tick first, so no tick writes to the room view after release.
        clock.removeCallbacks(tick)
        super.onDestroy()
    }

    /**
     * Called each second after the call was connected, with the milliseconds since.
     */
    open fun onTimeTick(timeCost: Long) {
        // 125000 ms gives 125 s and the text "02:05"; minutes are not capped at 59, so 3725 s
        // shows "62:05".
        val seconds = timeCost / 1000L
        (roomView.roomTime.view as? TextView)?.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * A user's video mirror changed (the user's own choice, message type 41): kept and told to the
     * other party.
     */
    open fun onMirrorState(state: MirrorState, type: Int) {
        // Only a LiveRoomPresenter3 can keep and send the mirror state; with any other presenter
        // the change is ignored.
        val p = presenter as? LiveRoomPresenter3 ?: return
        p.updateMirror(state)
        p.sendGroupData(type, state)
    }
}
