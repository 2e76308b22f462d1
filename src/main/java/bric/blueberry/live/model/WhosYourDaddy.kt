/*
 * Gson model of the notice; user is another name for sender, so both read the same object.
 * receiver, code, note and count hold what was sent, and null or 0 when it was missing.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * A big-group notice about a spending user (type 1: came online, 2: recharged), shown on the
 * loudspeaker. sender is that user; id is the user's id.
 */
class WhosYourDaddy {
    @SerializedName("type")
    var type: Int = 0

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("sender")
    var sender: User? = null

    @SerializedName("receiver")
    var receiver: User? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("note")
    var note: String? = null

    @SerializedName("count")
    var count: Int = 0

    val user: User?
        get() = sender
}
