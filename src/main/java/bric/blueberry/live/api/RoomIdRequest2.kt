package bric.blueberry.live.api

import n.a.b.a.config.DefaultConfig
import d.d.b.y.c_2

class RoomIdRequest2 : DefaultConfig {
    @c_2("roomId")
    private var roomId: Int? = null

    /**
     * roomId stays null here. The second constructor stores it as given.
     */
    constructor()

    constructor(roomId: Int?) : this() {
        this.roomId = roomId
    }
}
