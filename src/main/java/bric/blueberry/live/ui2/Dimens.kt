/*
 * Converts fixed dp amounts to whole pixels on every read, from the system display metrics, so no
 * pixel value is stored.
 */
package bric.blueberry.live.ui2

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Sizes of option grids and lists, in pixels: the space between items (8dp) and the margin at
 * the sides (16dp).
 */
object Dimens {

    val dividerSpacing: Int
        get() = dp(8f)

    val dividerMargin: Int
        get() = dp(16f)

    /**
     * Rounds to the nearest pixel: at density 2.75, 8dp is 22px and 16dp is 44px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).roundToInt()
}
