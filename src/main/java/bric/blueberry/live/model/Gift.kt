/*
 * Gson model of a gift whose sale price arrives as text and is turned into an integer on first
 * read, then cached. Equality goes by giftId alone, and copyFrom overwrites every field from
 * another gift.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * 礼物
 */
open class Gift {

    /**
     * 礼物 id
     */
    @SerializedName("giftId")
    var giftId: Int = 0

    /**
     * 礼物名字
     */
    @SerializedName("name")
    var name = ""
        private set

    /**
     * 礼物当前售价
     */
    @SerializedName("curPrice")
    private var curPrice = ""

    /**
     * 礼物原价
     */
    @SerializedName("price")
    private var price = ""

    /**
     * 礼物图标
     */
    @SerializedName("ico")
    var ico = ""
        private set

    /**
     * 魔法礼物相关
     */
    @SerializedName("magicUrl")
    var magicUrl = ""
        private set

    /**
     * The value -1 marks the price as not yet parsed.
     */
    @Transient
    private var cachedPrice: Int = -1

    val priceValue: Int get() {
        if (cachedPrice == -1) {
            cachedPrice = parsePrice()
        }
        return cachedPrice
    }

    private fun parsePrice(): Int {
        // Parses as a float and then truncates, so "12.9" gives 12; text that is not a number
        // gives 0.
        return curPrice.toFloatOrNull()?.toInt() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        return other is Gift && other.giftId == this.giftId
    }

    fun copyFrom(otherGift: Gift) {
        giftId = otherGift.giftId

        name = otherGift.name
        curPrice = otherGift.curPrice
        // Reset so that priceValue reparses the newly copied price.
        cachedPrice = -1
        magicUrl = otherGift.magicUrl

        price = otherGift.price
        ico = otherGift.ico
    }
}
