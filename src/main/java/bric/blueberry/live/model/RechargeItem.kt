/*
 * Gson-mapped recharge product; rechargeId and name can be set only inside the class, while
 * curPrice, amount and presentAmount stay writable so RechargeConsumer can strip their ".00"
 * suffixes.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class RechargeItem {

    @SerializedName("rechargeId") var rechargeId: Int = 0
        private set
    @SerializedName("status") private var status: Int = 0
    @SerializedName("name") var name: String = ""
        private set
    @SerializedName("contents") private var contents: String = ""
    @SerializedName("price") private var price: String = ""
    @SerializedName("curPrice") var curPrice: String = ""
    @SerializedName("discount") private var discount: String = ""
    @SerializedName("amount") var amount: String = ""
    @SerializedName("presentAmount") var presentAmount: String = ""
    /**
     * Keeps 1 when the JSON omits payChannel.
     */
    @SerializedName("payChannel") private var payChannel: Int = 1
    @SerializedName("appId") private var appId: String = ""
}
