/*
 * Request body pairing a uid with a roomUid, both nullable Ints written under the same names; the
 * empty constructor leaves both null.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class UidRoomRequest : DefaultConfig {

    @SerializedName("uid")
    private var uid: Int? = null

    @SerializedName("roomUid")
    private var roomUid: Int? = null

    constructor(uid: Int?, roomUid: Int?) : super() {
        this.uid = uid
        this.roomUid = roomUid
    }

    constructor()
}
