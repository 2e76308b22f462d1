/*
 * Adds the room id to Rank; it stays 0 when the JSON has none.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * A place in the room charm ranking: the room's owner, and the room that opens on a tap.
 */
class RoomRich : Rank() {
    @SerializedName("roomId")
    var roomId: Int = 0
}
