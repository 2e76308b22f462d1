/*
 * Gson model of a wallet whose balance, income and withdrawal amounts arrive as strings.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class Wallet {
    @SerializedName("walletId")
    private var walletId: Int = 0

    @SerializedName("balance")
    var balance = "0"

    @SerializedName("income")
    var income = "0"

    @SerializedName("withdrawMoney")
    private var withdrawMoney: String? = ""

    fun getWithdrawMoney(): String {
        // A null withdrawal amount reads as an empty string.
        return withdrawMoney.orEmpty()
    }

    fun setWithdrawMoney(value: String?) {
        withdrawMoney = value
    }
}
