/*
 * Holds the invite summary that Gson reads from the JSON keys ratioNormal, ratioCaster,
 * inviteIncome, withdrawMoney and count, plus a remark that is kept only on the device. The share
 * ratios are stored as integers and read back as percent strings. The income can be read or
 * written through its accessor pair or through the amount property, and both use the same field.
 */
package bric.blueberry.live.ui.user.share

import com.google.gson.annotations.SerializedName

class InviteOverview {

    /**
     * 普通用户分成比
     */
    @SerializedName("ratioNormal")
    private var ratioNormal: Int = 0

    /**
     * 主播分成比
     */
    @SerializedName("ratioCaster")
    private var ratioCaster: Int = 0

    /**
     * 邀请收益
     */
    @SerializedName("inviteIncome")
    private var inviteIncome = "0"

    /**
     * 我的提现
     */
    @SerializedName("withdrawMoney")
    private var withdrawMoney = "0"

    /**
     * 邀请备注：注意，这个字段需要本地维护
     */
    @Transient
    private var remark: String = ""

    fun getRemark(): String {
        return remark
    }

    /**
     * 我的提现
     */
    fun getWithdrawMoney(): String {
        return withdrawMoney
    }

    fun setInviteIncome(inviteIncome: String) {
        this.inviteIncome = inviteIncome
    }

    /**
     * Integer division by 100 gives the result, so a stored 1550 becomes "15%" and any value below
     * 100 becomes "0%". getRatioCasterPercent follows the same rule.
     */
    fun getRatioNormalPercent(): String {
        return "${ratioNormal / 100}%"
    }

    fun getRatioCasterPercent(): String {
        return "${ratioCaster / 100}%"
    }

    fun getInviteIncome(): String {
        return inviteIncome
    }

    fun setRemark(remark: String) {
        this.remark = remark
    }

    fun setWithdrawMoney(withdrawMoney: String) {
        this.withdrawMoney = withdrawMoney
    }

    /**
     * Returns the same raw string as getWithdrawMoney, with no formatting.
     */
    fun getWithdrawMoneyText(): String {
        return withdrawMoney
    }

    /**
     * 邀请人数
     */
    @SerializedName("count")
    var count: String = "0"

    /**
     * The invite income, as the overview shows it.
     */
    var amount: String
        get() = inviteIncome
        set(value) {
            // Writing amount replaces the value that getInviteIncome returns.
            inviteIncome = value
        }
}
