/*
 * Room logic for a user who is not the host. onCreate wires the shared buttons and hides the mute
 * button, which the base class shows once onSeatReleased seats the user; going down hides it
 * again. Tapping an empty open seat asks the presenter for it, and card actions let a seat holder
 * move, mute or remove others. The more button opens a two-item menu to minimise or leave.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.ui2.BottomOptionsDialogFragment
import bric.blueberry.live.ui2.OptionItem

/**
 * The room logic for a user who is not the room's host: takes a seat or leaves it, and, as an
 * admin, manages the users on the seats.
 */
class SlaveRoomCtrl(view: LiveRoomDelegate) : RoomController(view) {

    /**
     * initViews runs after super.onCreate so the seat and chat callbacks already exist.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        roomView.muteAction.setViewVisibility(false)
    }

    override fun onDownFromLive() {
        super.onDownFromLive()
        // The base class keeps the mute button visible on going down, so it is hidden here.
        roomView.muteAction.setViewVisibility(false)
    }

    /**
     * Minimise the room, or leave it.
     */
    override fun showRoomOptionMenus() {
        // The menu needs the activity's fragment manager; without it nothing is shown.
        val fm = activity?.supportFragmentManager ?: return
        BottomOptionsDialogFragment.Builder()
            .setOptionItems(listOf(
                OptionItem(0, ctx.getString(R.string.room_set_mini), R.mipmap.ico_f_zxh),
                OptionItem(1, ctx.getString(R.string.room_set_exit), R.mipmap.ico_f_gbfj)
            ))
            .setTitle(ctx.getString(R.string.title_more_options))
            .setItemClicked { selected ->
                when (selected) {
                    // moveTaskToBack(false) only moves the task when this activity is its root;
                    // otherwise nothing happens.
                    0 -> activity?.moveTaskToBack(false)
                    1 -> presenter.onLeave()
                }
            }
            .show(fm)
    }

    /**
     * An occupied seat shows its user; an open empty one is asked for.
     */
    override fun onSeatClicked(ctrl: SeatCtl, view: SeatView) {
        val user = ctrl.user
        if (user != null) {
            if (!UserManager.isMe(user)) showUser(user, ctrl)
        } else if (ctrl.accessState == 1 && !isOnAir) {
            UserManager.user?.let { me -> presenter.onSeatAssigned(me, ctrl) }
        }
    }

    override fun onCtrlAction(actionId: Int, user: User): Boolean {
        when (actionId) {
            // Works on the seat found for the user's sid; if none is found nothing is sent, but
            // the action still counts as handled.
            R.id.down_live -> roomView.findSeatWithUser(user.sid)?.let { presenter.onSpeakerAdded(it) }
            R.id.mute -> roomView.findSeatWithUser(user.sid)?.let { presenter.setMuted(it, !isOn(it.muteState)) }
            // Removes the user through the presenter's onUserLeft.
            R.id.kick_out -> presenter.onUserLeft(user)
            else -> return false
        }
        return true
    }
}
