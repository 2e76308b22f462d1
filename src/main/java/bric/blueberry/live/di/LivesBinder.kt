package bric.blueberry.live.di

import bric.blueberry.live.live.RoomRole
import bric.blueberry.live.ui.lives.LiveRoomView

class LivesBinder(val view: LiveRoomView) {
    /**
     * Yields the room carried by the given RoomRole.
     */
    fun toRoom(pendingJoin: RoomRole) = pendingJoin.room
}
