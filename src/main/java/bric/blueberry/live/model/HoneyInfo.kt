/*
 * Pairs a user with a target user and their honey point, which stays -1 when absent.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class HoneyInfo {

    @SerializedName("user")
    val user: User? = null

    @SerializedName("toUser")
    val toUser: User? = null

    @SerializedName("honeyPoint")
    var honeyPoint = -1

    @SerializedName("honeyLevelName")
    private val honeyLevelName = ""
}
