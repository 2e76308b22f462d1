/*
 * Call settings of one user, read by Gson: open flags, prices, media URLs, success rate and call
 * status. Each open flag counts as open only when it is exactly 1. The copy constructor and copy()
 * build a new object from the same field values.
 */
package bric.blueberry.live.model.call

import bric.blueberry.live.AttachmentInfo
import bric.blueberry.live.model.User
import com.google.gson.annotations.SerializedName

class VideoProp constructor() {
    @SerializedName("openingStatus")
    var opening = -1
    @SerializedName("video1v1OpeningStatus")
    var videoOpening = -1       // 视频房是否开放 1=开放

    @SerializedName("uid")
    var uid: Int = 0
    @SerializedName("figureUrl")
    var figureUrl: String? = null
    @SerializedName("videoUrl")
    var videoUrl: String? = null
    @SerializedName("title")
    var title: String? = null

    @SerializedName("video1v1Price")
    var videoPrice: Int = 0
    @SerializedName("callStatus")
    var callStatus: Int = 0

    @SerializedName("successRate")
    var successRate: String? = null         // 通话成功比率

    @SerializedName("audio1v1Price")
    var audioPrice: Int = 0             // 语音通话价格
    @SerializedName("audio1v1OpeningStatus")
    var audioOpening: Int = 0    // 语音房是否开放 1=开放

    @SerializedName("self")
    var self: User? = null
    @Transient
    private var coverAttach: AttachmentInfo? = null

    val displayName: String
        get() {
            // Despite the name, this returns a media URL. It prefers videoUrl, then a non-empty
            // cover attachment URL, then figureUrl, and falls back to an empty string.
            val videoUrl = videoUrl?: coverAttach?.let { it ->
                if (it.url.isNullOrEmpty()) null else it.url }?: figureUrl
            return videoUrl?: ""
        }

    val isAudioOpen: Boolean
        get() = audioOpening == 1

    val isOpen: Boolean
        get() = opening == 1

    val isVideoOpen: Boolean
        get() = videoOpening == 1

    /**
     * self stays the same User reference, and the transient coverAttach is not copied, so it stays
     * null in the copy.
     */
    constructor(vp: VideoProp) : this() {
        uid = vp.uid
        figureUrl = vp.figureUrl
        videoUrl = vp.videoUrl
        title = vp.title
        opening = vp.opening
        videoPrice = vp.videoPrice
        videoOpening = vp.videoOpening
        callStatus = vp.callStatus
        successRate = vp.successRate
        audioPrice = vp.audioPrice
        audioOpening = vp.audioOpening
        self = vp.self
    }

    fun copy(): VideoProp {
        return VideoProp(this)
    }

    companion object
}
