/*
 * Named item with a praise count, ordered so that a higher praiseNum sorts first.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

open class RankedItem : NamedItem(),
    Comparable<RankedItem> {

    @SerializedName("tagId") private val tagId: Int = 0
    @SerializedName("praiseNum") val praiseNum: Int = 0

    val displayName: String
        get() = name

    /**
     * Reversed comparison: praise 10 against 3 returns -1, putting 10 ahead in an ascending sort.
     */
    override fun compareTo(other: RankedItem): Int {
        val a = praiseNum
        val b = other.praiseNum
        return if (a < b) 1 else if (a == b) 0 else -1
    }

}
