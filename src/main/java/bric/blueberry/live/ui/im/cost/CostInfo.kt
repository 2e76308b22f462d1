/*
 * Stores the cost state as JSON under the key "level". code and coins are two readings of that
 * same number, so they always agree. parse returns null for a null or empty string, and also for
 * JSON that fails to parse.
 */
package bric.blueberry.live.ui.im.cost

import app.json.JsonUtil
import com.google.gson.annotations.SerializedName

/**
 * The cost state of one paid chat message, kept in the message's custom string as JSON: -1 while
 * the payment is pending, the coins paid once it went through, -3004 when it was refused.
 */
class CostInfo {

    /**
     * A new instance, or JSON without "level", keeps the default of -1.
     */
    @SerializedName("level")
    var level: Int = -1

    /**
     * The state read as an error code (-3004: not paid).
     */
    val code: Int get() = level

    /**
     * The state read as the coins the message cost.
     */
    val coins: Int get() = level

    fun toJson(): String = JsonUtil.getGson().toJson(this)

    fun toCustomStr(): String = toJson()

    companion object {
        /**
         * The cost info a custom string holds, or null when it holds none.
         */
        fun parse(customStr: String?): CostInfo? {
            if (customStr.isNullOrEmpty()) return null
            return try {
                JsonUtil.fromJson(customStr, CostInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
