/*
 * Gson-mapped attachment record with id, status and URL, defaulting to 0, 1 and empty.
 */
package bric.blueberry.live

import com.google.gson.annotations.SerializedName

class AttachmentInfo {
    @SerializedName("attachId")
    val attachId: Long = 0


    @SerializedName("status")
    private val status: Int = 1

    @SerializedName("url")
    val url: String = ""
}
