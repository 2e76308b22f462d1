/*
 * Gson model of three feature switches sent as integers, each exposed as a Boolean.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class OpeningSwitches {
    
    @SerializedName("roomOpening")
    private var roomOpening: Int = 0
    
    @SerializedName("audio1v1Opening")
    private var audio1v1Opening: Int = 0
    
    @SerializedName("video1v1Opening")
    private var video1v1Opening: Int = 0
    
    /**
     * Only a raw value of exactly 1 counts as on; 0, a missing key or any other number reads as
     * off.
     */
    val isAudio1v1Opening: Boolean
        get() = audio1v1Opening == 1
    
    val isRoomOpening: Boolean
        get() = roomOpening == 1
    
    val isVideo1v1Opening: Boolean
        get() = video1v1Opening == 1
}
