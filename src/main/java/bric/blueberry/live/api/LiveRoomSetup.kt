/*
 * Gson-serialised live room settings: opening status, 1v1 video and audio prices with their
 * opening statuses, title, figure image URL and video URL. Each field is private and has no
 * accessor, so values are set only through the full constructor or by Gson reflection.
 */
package bric.blueberry.live.api

import n.a.b.a.config.DefaultConfig
import com.google.gson.annotations.SerializedName

class LiveRoomSetup : DefaultConfig {
    @SerializedName("openingStatus")
    private var openingStatus: Int? = null
    @SerializedName("video1v1Price")
    private var video1v1Price: Int? = null
    @SerializedName("video1v1OpeningStatus")
    private var video1v1OpeningStatus: Int? = null
    @SerializedName("audio1v1Price")
    private var audio1v1Price: Int? = null
    @SerializedName("audio1v1OpeningStatus")
    private var audio1v1OpeningStatus: Int? = null
    @SerializedName("title")
    private var title: String? = null
    @SerializedName("figureUrl")
    private var figureUrl: String? = null
    @SerializedName("videoUrl")
    private var videoUrl: String? = null

    /**
     * The no-argument constructor leaves every field null; the full constructor delegates to it
     * and then assigns all eight fields.
     */
    constructor()

    constructor(
        openingStatus: Int?,
        video1v1Price: Int?,
        video1v1OpeningStatus: Int?,
        audio1v1Price: Int?,
        audio1v1OpeningStatus: Int?,
        title: String?,
        figureUrl: String?,
        videoUrl: String?
    ) : this() {
        this.openingStatus = openingStatus
        this.video1v1Price = video1v1Price
        this.video1v1OpeningStatus = video1v1OpeningStatus
        this.audio1v1Price = audio1v1Price
        this.audio1v1OpeningStatus = audio1v1OpeningStatus
        this.title = title
        this.figureUrl = figureUrl
        this.videoUrl = videoUrl
    }
}
