/*
 * Gson model of one gift event between two users, holding the gift, a count and a room, plus a
 * transient sequence number whose setter is private.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class Motion {
    @SerializedName("sender")
    var sender: User? = null

    val senderUser get() = sender

    @SerializedName("receiver")
    var receiver: User? = null

    val receiverUser get() = receiver

    @SerializedName("gift")
    var gift: Gift? = null

    @SerializedName("count")
    var count = 0

    @SerializedName("room")
    private var room: LiveRoom? = null

    @Transient
    var sequence: Int = 0
        private  set

    override fun toString(): String {
        return "Motion(from=$sender, to=$receiver, gift=${gift?.giftId}, count=$count)"
    }

    fun convertToLite() {
        sender = sender?.toLite()?.toUser()
        receiver = receiver?.toLite()?.toUser()
    }

    /**
     * Compares sender, receiver and gift only; count and room are ignored, so repeats of the same
     * gift between the same pair match.
     */
    fun isSameAs(other: Motion): Boolean {
        return this.sender == other.sender
                && this.receiver == other.receiver
                && this.gift == other.gift
    }
}
