/*
 * Callbacks a presenter uses to push room state to the live-room screen: connection, seat updates
 * and releases, user changes, notices and chat messages.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.SeatUser
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg

interface LiveRoomBaseView {
    fun onRoomStateChanged(msg: ImMsg)

    fun onRoomEvent(motion: Motion)
    fun refreshSeats()

    fun showUserList(users: List<SeatUser>)
    fun onSeatUpdated(liveSeat: LiveSeat)

    /**
     * 显示一个系统消息
     */
    fun showNotice(text: CharSequence, extra: Any? = null)

    fun hideProgress()
    fun onConnected()

    fun onUserUpdated(user: User, near: Boolean)

    /**
     * Here extra must be passed explicitly, unlike showNotice, where it defaults to null.
     */
    fun showMessage(type: Int, text: CharSequence, extra: Any?)

    /**
     * 当用户下麦
     */
    fun onSeatReleased(seat: LiveSeat)
}
