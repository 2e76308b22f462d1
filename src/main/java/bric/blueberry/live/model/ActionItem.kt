/*
 * Gson-mapped action entry with a type, title, cover, subtitle and content text.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class ActionItem {

    @SerializedName("type") var type = 0
    @SerializedName("actionStr") private var actionStr: String? = null
    @SerializedName("title") var title = ""
    @SerializedName("cover") var cover = ""
    @SerializedName("subTitle") var subTitle = ""
    @SerializedName("content") var content = ""

    /**
     * Falls back to subTitle when content is empty, e.g. content "" and subTitle "Tap" gives
     * "Tap".
     */
    val displayContent: String
        get() = if (content.isNullOrEmpty()) subTitle else content

}
