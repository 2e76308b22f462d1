/*
 * Gson model of a named point range for a level.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * 等级的积分范围
 */
class PointRange {

    /**
     * 范围的最小积分值（包含）
     */
    @SerializedName("minimumPoint")
    val minimumPoint = -1

    /**
     * 范围的最大积分值（包含）
     */
    @SerializedName("maximumPoint")
    val maximumPoint = -1

    /**
     * 积分范围的名字
     */
    @SerializedName("name")
    val name = ""

    /**
     * 是否包含积分
     */
    fun containsPoint(point: Int): Boolean {
        // Both ends are inclusive; with the unset bounds of -1, only -1 matches.
        return point in minimumPoint..maximumPoint
    }
}
