/*
 * Converts dp and sp to pixels with the context's display metrics; every int dp overload funnels
 * into the Float version, which rounds to the nearest pixel.
 */
package lib.android.util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts density-independent sizes to pixels for the given context's display.
 */
object DpUtil {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    /**
     * Ties round up: 10dp at density 2.75 is 27.5, giving 28.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    @JvmStatic
    fun dip(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)

    /**
     * Scaled pixels (text sizes) as a float pixel size.
     */
    @JvmStatic
    fun sp(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
}

/**
 * Top-level form for callers that import the function directly; it gives the same result as
 * DpUtil.dpToPx.
 */
fun dpToPx(context: Context, dp: Int): Int = DpUtil.dpToPx(context, dp)
