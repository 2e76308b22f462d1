/*
 * Gson-mapped income record that exposes non-null strings for the withdrawal amount and the linked
 * user's sid and name.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class IncomeRecord {

    @SerializedName("user") private val user: User? = null
    @SerializedName("gainType") private val gainType: Int = 0
    @SerializedName("income") private val income: String = ""
    @SerializedName("withdrawMoney") private val withdrawMoneyRaw: String? = ""

    // empty string when the value is missing
    val withdrawMoney: String
        get() = withdrawMoneyRaw ?: ""

    /**
     * Both user getters give an empty string when user, or the field read from it, is null.
     */
    val userSid: String
        get() = user?.sid ?: ""

    val userName: String
        get() = user?.name ?: ""


}
