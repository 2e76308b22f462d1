/*
 * Extends User with the linked room and gift income and cost counts, parsed by Gson.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class GiftStat : User() {

    @SerializedName("room")
    val room: LiveRoom? = null

    @SerializedName("giftIncome")
    val giftIncome = 0

    @SerializedName("giftCost")
    val giftCost = 0
}
