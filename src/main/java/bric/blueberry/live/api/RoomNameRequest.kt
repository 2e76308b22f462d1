/*
 * Request body pairing a roomId with a name, serialized under the keys roomId and name.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RoomNameRequest : DefaultConfig {
  @SerializedName("roomId") private var roomId: Int? = null
  @SerializedName("name") private var name: String? = null

  constructor() : super()

  constructor(roomId: Int?, name: String?) : this() {
    this.roomId = roomId
    this.name = name
  }
}
