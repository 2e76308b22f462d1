/*
 * Declares what a room screen must answer to its presenter, on top of the room contract's view and
 * a loading view. Only onDisconnected, onDownFromLive and onGroupMessageReceived have empty
 * default bodies, so an implementer may skip those three but must supply every other member.
 */
package bric.blueberry.live.ui.lives

import android.app.Activity
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.MicQueueItem
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.message.group.GroupMessage
import bric.blueberry.live.model.v.VMicVideoState
import bric.blueberry.live.ui.lives.views.RoomView
import xyz.welnolix.android.arch.gmvp.ex.LoadingView

/**
 * A room screen as its presenter sees it (LiveRoomFragment, ChatVFragment, ChatAudioFragment):
 * the contract's view plus the screen's own callbacks.
 */
interface LiveRoomView : LiveRoomContract.View, LoadingView {

    /**
     * The room layout of the screen.
     */
    val roomView: RoomView

    /**
     * Restates the contract view's presenter with the type LiveRoomContract.Presenter, so callers
     * of this interface get that type without a cast.
     */
    override val presenter: LiveRoomContract.Presenter

    /**
     * One callback covers both directions; joinOrLeave tells which of the two it is.
     */
    fun onRoomUserChanged(user: User, joinOrLeave: Boolean)

    /**
     * The local user went up on a seat.
     */
    fun onUpLive(seat: LiveSeat)

    fun onUpdateMicVideoState(state: VMicVideoState)

    fun onSeatUpdate(seat: LiveSeat)

    fun onGiftReceived(gift: GiftMotion)

    fun showIMMessage(msg: ImMsg)

    /**
     * The user has to leave: kicked (7), the host left (9), a server text (11), ...
     */
    fun showForceQuitAlert(reqCode: Int, text: CharSequence)

    fun onJoinError(e: Throwable?)

    fun showSystemMessage(type: Int, text: CharSequence, tag: Any?)

    fun showTextMessage(text: CharSequence, tag: Any?)

    /**
     * Receives the whole mic queue each time, not a change to it.
     */
    fun onMicArrangeListRefreshed(data: MutableList<MicQueueItem>)

    /**
     * The empty default lets screens with no reaction to a disconnect leave it out.
     */
    fun onDisconnected() {}

    /**
     * The local user went down from a seat.
     */
    fun onDownFromLive() {}

    /**
     * Returns a Boolean for the caller to act on.
     */
    fun onExitConfirm(activity: Activity?): Boolean

    fun onActivityDestroy(activity: Activity?)

    fun finish()

    /**
     * A room message of a type the screen handles itself (200 to 49999).
     */
    fun onGroupMessageReceived(msg: GroupMessage) {}
}
