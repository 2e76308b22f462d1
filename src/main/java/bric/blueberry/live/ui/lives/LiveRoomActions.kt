/*
 * Contract for the live-room presenter: leaving, speaking control, incoming messages and user
 * events, seat muting and assignment, role changes and chat sending. Only isSelfSpeaking has a
 * body; it is built from currentSpeaker and the signed-in user.
 */
package bric.blueberry.live.ui.lives

import xyz.welnolix.android.arch.gmvp.BasePresenter
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserManager
import com.tencent.TIMMessage

interface LiveRoomActions : BasePresenter {
    fun onLeave()

    fun onStartSpeak()
    fun onStopSpeak()
    fun isSeatOccupied(seat: Int?): Boolean

    fun onMessageReceived(message: TIMMessage)
    fun onUserJoined(id: String, motion: Motion)
    fun onUserLeft(user: User)

    fun setMuted(ctl: SeatCtl?, muted: Boolean)
    /**
     * 更新主播的状态
     */
    fun updateSeat(index: Int, muted: Boolean, forbidden: Boolean)

    val isAnchor: Boolean
    fun showTip(text: CharSequence, duration: Int)

    fun kickUser(id: String)
    fun setSpeaking(ctl: SeatCtl, speaking: Boolean)

    val currentSpeaker: SeatCtl?

    val isOwner: Boolean

    val roomInfo: LiveRoom
    fun sendText(text: String)
    fun onSpeakerAdded(ctl: SeatCtl)
    fun onSeatAssigned(user: User, ctl: SeatCtl?)

    fun refreshRoom()

    /**
     * Compares the signed-in user's id with the current speaker. For an AnchorSeatCtl that is the
     * anchor's id; for other seats it is the seated user's id. When there is no current speaker,
     * the result is false.
     */
    val isSelfSpeaking: Boolean
        get() = UserManager.authedUser.let { sh ->
            currentSpeaker?.let {
                if (it is AnchorSeatCtl) {
                    sh.id == it.anchor.id
                } else {
                    it.user?.id == sh.id
                }
            } ?: false
        }

    fun updateUserRole(id: String, admin: Boolean, canSpeak: Boolean)
}
