package bric.blueberry.live.api

import n.a.b.a.config.DefaultConfig
import d.d.b.y.c_2

/**
 * All three ids start null. Each setter stores its argument unchecked, null included.
 */
class RoomUidRequest : DefaultConfig() {
    @c_2("uid")
    private var uid: Int? = null
    @c_2("rmicId")
    private var rmicId: Int? = null
    @c_2("roomId")
    private var roomId: Int? = null

    fun setRmicId(rmicId: Int?) {
        this.rmicId = rmicId
    }

    fun setRoomId(roomId: Int?) {
        this.roomId = roomId
    }

    fun setUid(uid: Int?) {
        this.uid = uid
    }
}
