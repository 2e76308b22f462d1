/*
 * Request body with a roomUid, an array of tag strings and a callSwiftNo, serialized under their
 * SerializedName keys. The array is kept by reference.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RoomTagCallRequest : DefaultConfig {
  @SerializedName("roomUid") private var roomUid: Int? = null
  @SerializedName("tagStrs") private var tagStrs: Array<String>? = null
  @SerializedName("callSwiftNo") private var callSwiftNo: Long? = null

  constructor() : super()

  constructor(roomUid: Int?, tagStrs: Array<String>?, callSwiftNo: Long?) : this() {
    this.roomUid = roomUid
    this.tagStrs = tagStrs
    this.callSwiftNo = callSwiftNo
  }
}
