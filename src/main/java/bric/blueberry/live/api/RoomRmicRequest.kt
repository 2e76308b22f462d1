/*
 * Request body pairing a roomId with an rmicId, both nullable; the two-argument constructor sets
 * them in that order, and the empty one leaves both null.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RoomRmicRequest : DefaultConfig {

    @SerializedName("roomId")
    private var roomId: Int? = null

    @SerializedName("rmicId")
    private var rmicId: Int? = null

    constructor(roomId: Int?, rmicId: Int?) : super() {
        this.roomId = roomId
        this.rmicId = rmicId
    }

    constructor()
}
