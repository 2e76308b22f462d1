/*
 * Holds one recharge order as Gson fills it from the JSON keys named in each @SerializedName, and
 * exposes read-only views of it. date, success and payed forward to crtTime, isPaid() and
 * totalFee.
 */
package bric.blueberry.live.model.repo

import com.google.gson.annotations.SerializedName

class OrderStatus{
    @SerializedName("orderId") private var orderId = 0L
    @SerializedName("rechargeId") private var rechargeId = 0
    @SerializedName("num") private var num = 0

    @SerializedName("orderStatus") private var orderStatus = 0

    @SerializedName("deliverStatus") private var deliverStatus = 0
    @SerializedName("payType") var payType = 0
        private set

    @SerializedName("totalFee") var totalFee: String = ""
        private set
    @SerializedName("amount") var amount: String = ""
        private set
    @SerializedName("crtTime") var crtTime: String = ""
        private set

    /**
     * True only when orderStatus is 2; any other value, including the default 0 when the key is
     * missing, counts as unpaid.
     */
    fun isPaid(): Boolean = orderStatus == 2

    // The names the recharge record list reads.
    val date: String
        get() = crtTime

    val success: Boolean
        get() = isPaid()

    val payed: String
        get() = totalFee
}
