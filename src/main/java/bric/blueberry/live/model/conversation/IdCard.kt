/*
 * Gson model of the card: name is empty and tag null until parsed, and desc is only another name
 * for tag.
 */
package bric.blueberry.live.model.conversation

import com.google.gson.annotations.SerializedName

/**
 * A user's card sent in a chat (custom message with ext "idcard"): who, and the tag that
 * describes them.
 */
class IdCard {

    @SerializedName("uid")
    var uid: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("tag")
    var tag: String? = null

    /**
     * The card's description is its tag.
     */
    val desc: String?
        get() = tag
}
