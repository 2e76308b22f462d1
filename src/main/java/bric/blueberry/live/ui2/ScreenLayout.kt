/*
 * Converts dp amounts to pixels on each call, using the system display metrics, so every value
 * follows the current density. The status and navigation bar heights are read from the platform's
 * own dimension resources. The many aliases all return the same value, under the names Kotlin and
 * Java callers use: for example screenWidth(), getScreenWidth() and the screenWidthValue getter.
 * computeRecycleViewGridItemWith shares out among the columns the width left after the gaps and
 * paddings: at 1080px, with 3 columns, 8px gaps and 16px paddings, it gives (1080 - 2*8 - 16 - 16)
 * / 3 = 344px.
 */
package bric.blueberry.live.ui2

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Screen sizes and the app's standard spacings, in pixels of the device's display. Reached as
 * ScreenLayout, ScreenLayout.DividerHelper, ScreenLayout.dividerHelper, ScreenLayout.instance or
 * DividerHelper: all the same object.
 */
object ScreenLayout {

    /**
     * Fetched on every access rather than stored, so nothing is fixed when the object is created.
     */
    private val metrics
        get() = Resources.getSystem().displayMetrics

    /**
     * Rounds to the nearest pixel: at density 2.75, 12dp is 33px, and 30dp is 82.5, which gives
     * 83.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics).roundToInt()

    /**
     * Renamed on the JVM because this getter and the one for dividerHelper would both be named
     * getDividerHelper.
     */
    @get:JvmName("dividerHelperObject")
    val DividerHelper: ScreenLayout
        get() = this

    val dividerHelper: ScreenLayout
        get() = this

    val instance: ScreenLayout
        get() = this

    /**
     * The app's primary colour (the same value as R.color.colorPrimary).
     */
    object ColorPalette {
        /**
         * JvmStatic lets Java call ColorPalette.getPrimaryColor() without going through INSTANCE.
         */
        @JvmStatic
        fun getPrimaryColor(): Int = 0xFFE53935.toInt()
    }

    /** 30dp, for views that sit 30dp from an edge. */
    val DPI_ENABLED_30: Int
        get() = dp(30f)

    /**
     * Renamed on the JVM because the getScreenWidth function below takes the default getter name;
     * screenWidth() and getScreenWidth() both return this same value.
     */
    @get:JvmName("screenWidthValue")
    val screenWidth: Int
        get() = metrics.widthPixels

    fun screenWidth(): Int = screenWidth

    fun getScreenWidth(): Int = screenWidth

    @get:JvmName("screenHeightValue")
    val screenHeight: Int
        get() = metrics.heightPixels

    fun screenHeight(): Int = screenHeight

    fun getScreenHeight(): Int = screenHeight

    /** The gap between neighbouring blocks: 8dp. */
    @get:JvmName("dividerSizeValue")
    val dividerSize: Int
        get() = dp(8f)

    fun dividerSize(): Int = dividerSize

    /**
     * Takes the JVM name getDividerSize, which is why the dividerSize getter is renamed.
     */
    fun getDividerSize(): Int = dividerSize

    /**
     * divider, divider() and all the dividerSize forms give the same 8dp.
     */
    @get:JvmName("dividerValue")
    val divider: Int
        get() = dividerSize

    fun divider(): Int = dividerSize

    /** The gap kept from a side edge: 12dp. */
    val dividerWidth: Int
        get() = dp(12f)

    /** The height of a gap between list rows: 8dp. */
    fun dividerHeight(): Int = dp(8f)

    /** How far a divider line is inset from the sides: 16dp. */
    fun dividerInset(): Int = dp(16f)

    /** The margin of a floating view from the screen edge: 12dp. */
    fun edgeMargin(): Int = dp(12f)

    fun margin(): Int = edgeMargin()

    /** The padding of a page's container: 12dp. */
    @get:JvmName("containerPaddingValue")
    val containerPadding: Int
        get() = dp(12f)

    fun containerPadding(): Int = containerPadding

    fun getContainerPadding(): Int = containerPadding

    /** The padding inside a view: 8dp. */
    fun getViewPadding(): Int = dp(8f)

    /** The padding above and below a list: 8dp. */
    fun listPadding(): Int = dp(8f)

    /** The padding at the left and right of a row: 16dp. */
    @get:JvmName("sidePaddingValue")
    val sidePadding: Int
        get() = dp(16f)

    fun sidePadding(): Int = sidePadding

    /** The space between items of a grid or strip: 4dp. */
    val itemSpacing: Int
        get() = dp(4f)

    fun getSpacing(): Int = itemSpacing

    /** The status bar's height, as the system declares it. */
    val statusBarHeight: Int
        get() = systemDimen("status_bar_height")

    /** Where content starts below a title bar: 48dp under the status bar. */
    fun topOffset(): Int = statusBarHeight + dp(48f)

    /** The height of the navigation bar, which content at the bottom stays above. */
    fun bottomInset(): Int = systemDimen("navigation_bar_height")

    /**
     * The width of one item of a grid that fills the screen width.
     */
    fun computeRecycleViewGridItemWith(gridCount: Int, dividerSize: Int, paddingLeft: Int, paddingRight: Int): Int =
        ((screenWidth - (gridCount - 1) * dividerSize - paddingLeft - paddingRight) * 1f / gridCount).roundToInt()

    private fun systemDimen(name: String): Int {
        val res = Resources.getSystem()
        // getIdentifier gives 0 when the platform declares no dimension by that name.
        val id = res.getIdentifier(name, "dimen", "android")
        // Only a positive id is passed on, since getDimensionPixelSize throws for an unknown id.
        // Without one the height counts as 0, and topOffset is then just 48dp.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

/**
 * The name some callers use for ScreenLayout.
 */
typealias DividerHelper = ScreenLayout
