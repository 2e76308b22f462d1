/*
 * Income totals read by Gson: time, call income and gift income, with an optional comment list.
 */
package bric.blueberry.live.model.call

import com.google.gson.annotations.SerializedName

class IncomeSummary {
    @SerializedName("totalTime")
    val totalTime: Int = 0
    @SerializedName("callIncome")
    val callIncome: Int = 0
    @SerializedName("giftIncome")
    val giftIncome: Int = 0

    @SerializedName("comments")
    val comments: List<Comment>? = null
}
