/*
 * Gson request body with nullable uid, rmicId and roomId fields, each filled through its own
 * setter. A field left unset stays null.
 */
package bric.blueberry.live.api

import n.a.b.a.config.DefaultConfig
import com.google.gson.annotations.SerializedName

class RoomUidRequest : DefaultConfig() {
    @SerializedName("uid")
    private var uid: Int? = null
    @SerializedName("rmicId")
    private var rmicId: Int? = null
    @SerializedName("roomId")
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
