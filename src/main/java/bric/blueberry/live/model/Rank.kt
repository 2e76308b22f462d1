/*
 * Gson model; cost stays text, and a rank of 0 means no place was sent.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * A user in a weekly ranking: cost is the amount that ranks them, rank their place (from 1).
 */
open class Rank : User() {
    @SerializedName("cost")
    var cost: String = "0"

    @SerializedName("rank")
    var rank: Int = 0
}
