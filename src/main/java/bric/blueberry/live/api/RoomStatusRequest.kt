/*
 * Request body carrying a roomId, a uid and a status as nullable Ints, written by Gson under those
 * exact keys; the empty constructor leaves all three null.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RoomStatusRequest : DefaultConfig {

    @SerializedName("roomId")
    private var roomId: Int? = null

    @SerializedName("uid")
    private var uid: Int? = null

    @SerializedName("status")
    private var status: Int? = null

    constructor(roomId: Int?, uid: Int?, status: Int?) : super() {
        this.roomId = roomId
        this.uid = uid
        this.status = status
    }

    constructor()
}
