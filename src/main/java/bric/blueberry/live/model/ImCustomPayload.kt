/*
 * Gson model pairing a typed action list with its display content.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class ImCustomPayload {
    @SerializedName("action")
    var action: TypedStringList? = null
    @SerializedName("content")
    var content: ActionItem? = null
}
