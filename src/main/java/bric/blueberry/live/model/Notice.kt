/*
 * Gson model of a notice whose `contents` is the only field readable from outside; it is set only
 * by deserialization.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class Notice {

    @SerializedName("noticeId")
    private var noticeId = 0
    @SerializedName("type")
    private var type = 0
    @SerializedName("title")
    private var title = ""
    @SerializedName("coverUrl")
    private var coverUrl = ""
    @SerializedName("contents")
    var contents = ""
        private set
}
