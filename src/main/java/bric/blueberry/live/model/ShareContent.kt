/*
 * Gson-mapped share payload of title, text contents, cover image URL and target URL, each
 * defaulting to an empty string.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class ShareContent {

    @SerializedName("title") val title: String = ""
    @SerializedName("contents") val contents: String = ""
    @SerializedName("coverUrl") val coverUrl: String = ""
    @SerializedName("url") val url: String = ""
}
