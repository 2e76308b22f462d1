/*
 * Gson model of one mic seat; each state getter reads its raw int and is true only for the value
 * 1.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * A mic seat of a room (roommics). Index 0 is the host seat.
 */
class LiveSeat {

    /**
     * seatIds returns this same array, [0, 1, … 8], on every call.
     */
    companion object {

        // the host seat and up to eight guest seats
        private val SEAT_IDS = IntArray(9) { it }

        /**
         * The preset seat ids, by position.
         */
        fun seatIds(): IntArray = SEAT_IDS
    }

    // room mic id
    @SerializedName("rmicId")
    var id: Int = 0

    // position in the room's seat row
    @SerializedName("sortNo")
    var index: Int = 0

    // uid of the user on the seat, 0 when empty
    @SerializedName("uid")
    var uid: Int = 0

    @SerializedName("self")
    var user: User? = null

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("flag")
    var flag: Int = 0

    // 1: open, 0: locked
    @SerializedName("accessState")
    var accessState: Int = 1

    // 1: muted
    @SerializedName("muteState")
    var muteState: Int = 0

    val isFlagged: Boolean
        get() = flag == 1

    /**
     * accessState defaults to 1, so a seat whose JSON lacks the field reads open.
     */
    val isOpen: Boolean
        get() = accessState == 1

    val isMuted: Boolean
        get() = muteState == 1

    /**
     * Taken when either the user object is present or uid is positive, so a uid alone is enough.
     */
    fun hasUser(): Boolean = user != null || uid > 0
}
