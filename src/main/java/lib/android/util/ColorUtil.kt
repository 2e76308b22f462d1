package lib.android.util

/**
 * Colour helpers.
 */
object ColorUtil {

    /**
     * The colour with its alpha byte replaced: withAlpha(0xFF292A2B, 25) is 0x19292A2B.
     */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or ((alpha and 0xFF) shl 24)
}
