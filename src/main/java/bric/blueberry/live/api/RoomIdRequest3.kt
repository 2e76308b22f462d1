/*
 * Request body holding only a roomId, which stays null when the no-argument constructor is used.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RoomIdRequest3 : DefaultConfig {

    @SerializedName("roomId")
    private var roomId: Int? = null

    constructor(roomId: Int?) : super() {
        this.roomId = roomId
    }

    constructor()
}
