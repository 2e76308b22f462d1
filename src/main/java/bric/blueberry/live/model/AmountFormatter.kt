/*
 * Text-only amount formatting, with no number parsing.
 */
package bric.blueberry.live.model

/**
 * Money amounts as the wallet shows them.
 */
object AmountFormatter {
    /**
     * "12.0" and "12.00" read "12"; other amounts are left as they are.
     */
    fun stripDotZeroSuffix(amount: String): String {
        val dot = amount.indexOf('.')
        if (dot < 0) return amount
        // "12.50" stays as it is; "12." becomes "12", since an empty tail passes all().
        return if (amount.substring(dot + 1).all { it == '0' }) amount.substring(0, dot) else amount
    }
}
