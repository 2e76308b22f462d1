/*
 * Gson request body carrying a single nullable roomId, set only through the secondary constructor.
 */
package bric.blueberry.live.api

import n.a.b.a.config.DefaultConfig
import com.google.gson.annotations.SerializedName

class RoomIdRequest2 : DefaultConfig {
    @SerializedName("roomId")
    private var roomId: Int? = null

    constructor()

    constructor(roomId: Int?) : this() {
        this.roomId = roomId
    }
}
