/*
 * Request body carrying a single roomId.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RoomIdRequest : DefaultConfig {
  @SerializedName("roomId") private var roomId: Int? = null

  constructor() : super()

  constructor(roomId: Int?) : this() {
    this.roomId = roomId
  }
}
