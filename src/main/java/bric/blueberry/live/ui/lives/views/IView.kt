package bric.blueberry.live.ui.lives.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import bric.blueberry.live.ui.lives.SeatCtl

/**
 * What a room layout (RoomV1, RoomV4, RoomV8, the call rooms) offers: its buttons, its seats, and
 * the room facts it shows.
 */
interface IView {
    val upLiveAction: ActionBtn
    val followAction: ActionBtn
    val roomAnnouce: ActionBtn
    val giftAction: ActionBtn
    val micQueueAction: ActionBtn
    val moreAction: ActionBtn
    val muteAction: ActionBtn
    val directMsgAction: ActionBtn
    val publicMsgAction: ActionBtn

    val chatList: RecyclerView

    /**
     * The host seat first, then the guest seats.
     */
    val allSeat: List<SeatCtl>

    fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding?

    fun initLayouts(root: View)

    /**
     * Entry 0 is the host seat, the others the guest seats in order.
     */
    fun fillSeatsInfo(seats: List<LiveSeat>)

    fun bindSeatInfo(liveSeat: LiveSeat, seat: SeatCtl)

    fun findSeatById(seatId: Int): SeatCtl?

    fun findSeatByIndex(seatIndex: Int): SeatCtl?

    fun findSeatWithUser(userId: String): SeatCtl?

    fun foreachSeats(block: (SeatCtl) -> Unit)

    fun setPublicInputDisplay(show: Boolean)

    fun setTitle(text: CharSequence) {}

    fun fillRoomInfo(room: LiveRoom)

    fun showJoiningUser(user: User)

    fun showGiftReceived(gift: GiftMotion)

    /**
     * The users of the honor wall.
     */
    fun bindRatingMen(users: List<User>)
}
