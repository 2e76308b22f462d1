/*
 * Gson-mapped holder of a single media URL, read-only and empty by default.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class MediaUrlHolder {
    @SerializedName(value = "url")
    val url: String = ""
}
