/*
 * Groups payment helpers: checks of channels 1 and 2 through EnterProviderHolder, a Consumer that
 * trims ".00" from recharge prices in place, count abbreviation and channel naming.
 */
package bric.blueberry.live.model

import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.live.EnterProviderHolder
import io.reactivex.functions.Consumer

object PaymentChannels {

    // channel 2 is alipay
    fun isAlipayEnabled(): Boolean {
        return EnterProviderHolder.instance.isPayChannelEnabled(2)
    }

    // channel 1 is wx
    fun isWxEnabled(): Boolean {
        return EnterProviderHolder.instance.isPayChannelEnabled(1)
    }

    class RechargeConsumer : Consumer<PagedResult<RechargeItem>> {
        /**
         * Changes each row of the page in place; a null result or a null rows list is skipped.
         */
        override fun accept(s: PagedResult<RechargeItem>?) {
            if (s != null) {
                s.rows?.forEach {
                    it.amount = stripDotZeroSuffix(it.amount)
                    it.curPrice = stripDotZeroSuffix(it.curPrice)
                    it.presentAmount = stripDotZeroSuffix(it.presentAmount)
                }
            }
        }
    }

    fun stripDotZeroSuffix(s: String): String {
        // Only an exact ".00" ending is cut: "6.00" becomes "6", while "6.50" and "6.0" stay
        // unchanged.
        return if (s.endsWith(".00")) s.substring(0, s.length - 3) else s
    }

    fun formatCount(count: Int): String {
        // Integer division truncates, so 1_999 gives "1K" and 2_500_000 gives "2M"; negative
        // counts fall through to plain digits.
        return when {
            count >= 1_000_000_000 -> "${count / 1_000_000_000}B"
            count >= 1_000_000 -> "${count / 1_000_000}M"
            count >= 1_000 -> "${count / 1_000}K"
            else -> count.toString()
        }
    }

    /**
     * Any type other than 1, 2 or 13 maps to "aha".
     */
    fun channelName(type: Int): String {
        return when (type) {
            1 -> "wx"
            2 -> "alipay"
            13 -> "paypal"
            else -> "aha"
        }
    }

}
