/*
 * Gift-sending request body built with the no-argument constructor and then filled through
 * setters, one per field. Any setter that is never called leaves its field null.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class GiftSendRequest : DefaultConfig() {
  /**
   * The fields are private and have no getters, so they are only read by Gson, which accesses the
   * fields directly.
   */
  @SerializedName("fromUid")
  private var fromUid: Int? = null
  @SerializedName("toUid")
  private var toUid: Int? = null
  @SerializedName("roomId")
  private var roomId: Int? = null
  @SerializedName("giftId")
  private var giftId: Int? = null
  @SerializedName("num")
  private var num: Int? = null

  fun setFromUid(fromUid: Int?) {
    this.fromUid = fromUid
  }

  fun setGiftId(giftId: Int?) {
    this.giftId = giftId
  }

  fun setNum(num: Int?) {
    this.num = num
  }

  fun setRoomId(roomId: Int?) {
    this.roomId = roomId
  }

  fun setToUid(toUid: Int?) {
    this.toUid = toUid
  }
}
