/*
 * Gson-mapped file attachment record with ids, a sort number, a type and URLs for the file and its
 * gauss variant.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class FileInfo {

    @SerializedName("atlasAttachId")
    private var atlasAttachId: Long = 0

    @SerializedName("sortNo")
    private var sortNo: Int = 0

    @SerializedName("fileId")
    private var fileId: Long = 0

    @SerializedName("gaussFileId")
    private var gaussFileId: Long = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("fileUrl")
    var fileUrl: String? = ""

    @SerializedName("gaussFileUrl")
    val gaussFileUrl: String = ""

    /**
     * True only for type 2; the default type 0 gives false.
     */
    val isType2: Boolean
        get() = type == 2

}
