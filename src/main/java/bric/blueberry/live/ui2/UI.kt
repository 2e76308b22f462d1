/*
 * Holds app-wide UI values: colors, pixel sizes derived from dp and screen metrics, and grid item
 * widths. All of them come from the context that AppDep supplies, which is read once lazily. Most
 * sizes are computed on first read and then cached, but titleBarHeight is computed as soon as UI
 * is first touched.
 */
package bric.blueberry.live.ui2

import android.content.Context
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import lib.android.util.DpUtil
import kotlin.math.roundToInt

object UI {

    object Color {
        /**
         * Resolved from app resources on first read; if that throws, the hard-coded ARGB fallback
         * is used and kept.
         */
        val primary: Int by lazy {
            try {
                AppDep.getAppc2().context.resources.getColor(R.color.colorPrimary)
            } catch (e: Exception) {
                0xffe53935.toInt()
            }
        }

        val textPrimary: Int by lazy {
            try {
                AppDep.getAppc2().context.resources.getColor(R.color.textPrimary)
            } catch (e: Exception) {
                0xff292a2b.toInt()
            }
        }
    }

    private val deviceContext: Context by lazy {
        AppDep.getAppc2().context
    }



    /**
     * Computed eagerly when UI initializes, so AppDep must already provide a context before
     * anything in UI is accessed.
     */
    val titleBarHeight: Int = DpUtil.dpToPx(deviceContext, 48)

    // The sizes below are computed on first read while they are still zero.
    var containerPadding: Int = 0
        get() {
            if (field == 0) {
                field = DpUtil.dpToPx(deviceContext, 12)
            }
            return field
        }


    /**
     * Cached once nonzero, so a later change in display metrics does not update it.
     */
    var screenWidth: Int = 0
        get() {
            if (field == 0) {
                field = deviceContext.resources.displayMetrics.widthPixels
            }
            return field
        }
    var screenHeight: Int = 0
        get() {
            if (field == 0) {
                field = deviceContext.resources.displayMetrics.heightPixels
            }
            return field
        }


    var viewCardPadding: Int = 0
        get() {
            if (field == 0) {
                field = DpUtil.dpToPx(deviceContext, 1)
            }
            return field
        }

    var viewPadding: Int = 0
        get() {
            if (field == 0) {
                field = DpUtil.dpToPx(deviceContext, 8)
            }
            return field
        }


    fun computeRecycleViewGridItemWith(gridCount: Int, dividerSize: Int, paddingLeft: Int, paddingRight: Int): Int {
        // Uses the full screen width as the container width.
        return computeRecycleViewGridItemWith(screenWidth, gridCount, dividerSize, paddingLeft, paddingRight)
    }

    fun computeRecycleViewGridItemWith(containerWidth: Int, gridCount: Int, dividerSize: Int, paddingLeft: Int, paddingRight: Int): Int {
        // Gaps between items and the side padding are removed, and the rest is split evenly. For
        // example, 1080 wide with 3 columns, divider 12 and padding 12 on each side gives (1080 -
        // 24 - 24) / 3 = 344. The 1f forces float division before rounding.
        val itemWidth1 = (containerWidth - (gridCount - 1) * dividerSize - paddingLeft - paddingRight) * 1f / gridCount
        return itemWidth1.roundToInt()
    }
}
