/*
 * Each contract callback is passed on unchanged, apart from small shaping (a list copied into a
 * mutable one, a nullable error turned into a failure flag). Ending a stream always comes out as
 * stopLoading, and a throwable decides whether the stop counts as a failure. The Rx transformers
 * handed out here bind to the view's destruction, so requests made through them end with the view.
 * The seat view the presenter draws on is this screen's roomView.
 */
package bric.blueberry.live.ui.lives

import android.app.Activity
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.SeatUser
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.MirrorState
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.ui.lives.views.RoomView
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * Base of the room screens: it takes the contract's calls (from the presenter and the room's
 * message handler) and hands each to the screen callback of the same meaning.
 */
abstract class AbsLiveRoomFragment : LivesBaseFragment() {

    override val seatsView: RoomView
        get() = roomView

    override fun showError(code: Int, error: CharSequence) {
        // The error code goes to the force-quit alert as is. It is not used to pick a different
        // path here.
        showForceQuitAlert(code, error)
    }

    override fun onError(error: Throwable) {
        stopLoading(true, error)
    }

    override fun onRoomInfo(acknowledge: MirrorState) {
        onUpdateMicVideoState(acknowledge)
    }

    override fun dismissDialog() {
        finish()
    }

    override fun onRoomStateChanged(msg: ImMsg) {
        showIMMessage(msg)
    }

    override fun onRoomEvent(motion: Motion) {
        onGiftReceived(motion)
    }

    /**
     * Left empty, so a seat refresh request has no visible effect on this screen.
     */
    override fun refreshSeats() {
    }

    override fun showUserList(users: List<SeatUser>) {
        // The alert and queue callbacks take a mutable list, so the incoming list is copied first.
        onMicArrangeListRefreshed(users.toMutableList())
    }

    override fun onSeatUpdated(liveSeat: LiveSeat) {
        onSeatUpdate(liveSeat)
    }

    override fun showNotice(text: CharSequence, extra: Any?) {
        showTextMessage(text, extra)
    }

    override fun hideProgress() {
    }

    override fun onUserUpdated(user: User, near: Boolean) {
        onRoomUserChanged(user, near)
    }

    override fun showMessage(type: Int, text: CharSequence, extra: Any?) {
        showSystemMessage(type, text, extra)
    }

    override fun onSeatReleased(seat: LiveSeat) {
        onUpLive(seat)
    }

    override fun onTerminated(cancelled: Boolean, throwable: Throwable?) {
        // A stream that ends without a throwable (a cancelled one, for example) stops loading as a
        // success. Only a present throwable marks a failure.
        stopLoading(throwable != null, throwable)
    }

    override fun onCompleted() {
        stopLoading(false, null)
    }

    /**
     * This is the same binding that createRequest returns. Anything composed with it is disposed
     * when the fragment's view is destroyed.
     */
    override fun <T> adapt(): LifecycleTransformer<T> = bindUntilDestroyView()

    /**
     * Requests made for the room end with the view.
     */
    fun <T> createRequest(): LifecycleTransformer<T> = bindUntilDestroyView()

    /**
     * The exit confirmation decides whether the activity is accepted.
     */
    override fun accepts(activity: Activity?): Boolean = onExitConfirm(activity)

    override fun onResumed(activity: Activity?) {
        onActivityDestroy(activity)
    }
}
