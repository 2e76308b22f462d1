/*
 * Gson model of a user's level progress: the current and next level with their growth values, plus
 * two extra growth amounts.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * 等级成长信息
 */
class LevelGrowth {

    /**
     * 当前成长值
     */
    @SerializedName("currentGrowth")
    val currentGrowth = 0.0

    /**
     * 当前等级
     */
    @SerializedName("currentLevel")
    val currentLevel = 0

    /**
     * 下一等级
     */
    @SerializedName("nextLevel")
    val nextLevel = 0

    /**
     * 下一等级成长值
     */
    @SerializedName("nextLevelGrowth")
    val nextLevelGrowth = 0.0

    @SerializedName("moreGrowth")
    val moreGrowth = 0.0

    @SerializedName("lessGrowth")
    val lessGrowth = 0.0

    /**
     * Sums the two extra amounts, so 30.0 and 20.0 give 50.0.
     */
    fun getTotalGrowth(): Double {
        return moreGrowth + lessGrowth
    }
}
