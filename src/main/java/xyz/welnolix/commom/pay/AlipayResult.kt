/*
 * Holds the three fields of an Alipay payment outcome, each empty by default.
 */
package xyz.welnolix.commom.pay

import com.google.gson.annotations.SerializedName

data class AlipayResult(
    @SerializedName("memo")
    var memo: String = "",
    @SerializedName("result")
    var result: String = "",
    @SerializedName("resultStatus")
    var resultStatus: String = ""
) {
    /**
     * True only when resultStatus equals "9000" exactly.
     */
    val isSuccess: Boolean
        get() = resultStatus == "9000"
}
