/*
 * Gson-mapped reference to an attachment: its id, a gaussFileId and an integer type code.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class AttachmentRef {
    @SerializedName("attachId")
    var attachId: Long = 0
    @SerializedName("gaussFileId")
    var gaussFileId: Long = 0
    @SerializedName("type")
    var type: Int = 0
}
