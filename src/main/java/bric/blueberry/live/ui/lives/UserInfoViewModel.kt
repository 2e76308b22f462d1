/*
 * User live state that binds the room to ChaiConnection on going live, but only when connState
 * equals 1, and closes that client on going offline.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.service.ChaiConnection

/**
 * 用户信息界面状态
 */
class UserInfoViewModel(presenter: LiveRoomPresenter3) : UserLiveState(presenter, null) {

    override fun onUpLive(init: LiveSeat) {
        super.onUpLive(init)
        notifyCharm()
    }

    override fun onDownLive() {
        super.onDownLive()

        ChaiConnection.closeClient()
    }

    fun notifyCharm() {
        // Binding is skipped for any other connection state.
        if (1 == ChaiConnection.connState) {
            ChaiConnection.bindUser(presenter.room.roomId.toString(), null)
        }
    }
}
