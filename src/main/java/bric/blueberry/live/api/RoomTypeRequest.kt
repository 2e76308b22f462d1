/*
 * Request body pairing a roomUid with a type value, serialized under the keys roomUid and type.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RoomTypeRequest : DefaultConfig {
  @SerializedName("roomUid") private var roomUid: Int? = null
  @SerializedName("type") private var type: Int? = null

  constructor() : super()

  constructor(roomUid: Int?, type: Int?) : this() {
    this.roomUid = roomUid
    this.type = type
  }
}
