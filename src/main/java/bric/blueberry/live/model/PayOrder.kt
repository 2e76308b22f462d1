/*
 * Gson model of a payment order: order id, amount and currency, signing fields (app, partner,
 * prepay id, package, nonce, timestamp, sign) and an encoded pay string. Setters are private, so
 * values come only from deserialization, and `payType` has no accessor.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class PayOrder {

    @SerializedName("orderId")
    var orderId: Long = 0
        private set

    @SerializedName("payType")
    private var payType: Int = 0

    @SerializedName("clientToken")
    var clientToken: String? = null
        private set

    @SerializedName("amount")
    var amount: String? = null
        private set

    @SerializedName("currency")
    var currency: String? = null
        private set

    /**
     * These string fields default to empty rather than null, so a key absent from the JSON reads
     * as an empty string.
     */
    @SerializedName("appId")
    var appId = ""
        private set

    @SerializedName("partnerId")
    var partnerId = ""
        private set

    @SerializedName("prepayId")
    var prepayId = ""
        private set

    @SerializedName("packageValue")
    var packageValue = ""
        private set

    @SerializedName("nonceStr")
    var nonceStr = ""
        private set

    @SerializedName("timeStamp")
    var timeStamp = ""
        private set

    @SerializedName("sign")
    var sign = ""
        private set

    @SerializedName("encodePayStr")
    var encodePayStr = ""
        private set
}
