/*
 * Gson model of one received-gift entry: the sender's uid and nickname, the gift id, name and
 * icon, a count, and the price and receive time as text. Only nickname, price, icon and time are
 * readable from outside.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class GiftRecord {
    @SerializedName("num")
    private var num: Int = 0

    @SerializedName("uid")
    private var uid: Int = 0

    @SerializedName("nickname")
    var nickname = ""
        private set

    @SerializedName("giftId")
    private var giftId: Int = 0

    @SerializedName("giftName")
    private var giftName = ""

    @SerializedName("price")
    var price = ""

    @SerializedName("giftIco")
    var giftIco = ""
        private set

    @SerializedName("receiveTime")
    var receiveTime = ""
        private set
}
