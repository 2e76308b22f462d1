/*
 * Call data read by Gson: a serial number, a room id and an optional promo card.
 */
package bric.blueberry.live.model.call

import bric.blueberry.live.model.PromoCard
import com.google.gson.annotations.SerializedName

class CallInfo {
    @SerializedName("callSwiftNo")
    val callSwiftNo: Long = 0

    @SerializedName("roomId")
    val roomId: Int = 0

    @SerializedName("callCard")
    val callCard: PromoCard? = null
}
