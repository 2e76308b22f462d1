/*
 * Models a live room as parsed by Gson, plus values derived for display. Several accessors are
 * aliases over one stored value: id for roomId, user for host and onlineCount for onlineUserCount.
 * ownerId prefers the parsed uid over the host's id, and displayName builds on it when no name is
 * set.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

open class LiveRoom {

    // room id
    @SerializedName("roomId")
    var roomId = 0

    // the room id under the name the call screens use
    var id: Int
        get() = roomId
        set(value) {
            roomId = value
        }

    // users waiting in the mic queue
    @Transient
    var orderCount: Int = 0

    // room type
    @SerializedName("type")
    val type = 0

    @SerializedName("uid")
    private val uid: Int = 0

    @SerializedName("self")
    var host: User? = null

    /** The name some callers use for host. */
    val user: User? get() = host

    // room cover url
    val coverUrl: String
        get() {

            return host?.avatarUrl ?: ""
        }

    // room name text
    @SerializedName("name")
    var name = ""

    // online user count
    @SerializedName("lineNum")
    var onlineUserCount: Int = 0

    // room contents
    @SerializedName("contents")
    private var contents: String = ""

    @SerializedName("notices")
    var notices: String = ""

    // room income count
    @SerializedName("totalIncome")
    val totalIncome: Long = 0L

    @SerializedName("tags")
    private val tags: List<RoomTag>? = null

    @SerializedName("micSort")
    private val micSort: Int = 0

    @SerializedName("rank")
    private val roomRanking: Int = 0

    /**
     * Clamps the rank to 0..99 for display, so 150 shows as 99 and -3 shows as 0.
     */
    fun getDisplayRoomRanking(): Int {

        return when {

            roomRanking > 99 -> {

                99
            }
            roomRanking <= 0 -> {

                0
            }
            else -> {

                roomRanking
            }
        }
    }

    /**
     * Two rooms are equal whenever their roomId matches, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {

        return other is LiveRoom
            && this.roomId == other.roomId
    }

    val ownerId: Int
        get() {

            // A positive uid wins; otherwise the host's id is used, or 0 when there is no host.
            return when {

                (uid > 0) -> uid

                else -> host?.id ?: 0
            }
        }

    // 创建中状态
    @Transient
    var forCreating: Boolean = false

    val isMicQueueRoom: Boolean
        get() {

            return micSort == 2
        }

    // 直播用的id
    @Transient
    var idText: String = ""
        get() {

            // Filled from roomId on the first read while empty, so a later change to roomId is not
            // reflected once it is set.
            if (field.isEmpty()) {

                field = roomId.toString()
            }

            return field
        }

    val onlineCount: Int
        get() {

            return this.onlineUserCount
        }

    open val displayName: String
        get() {

            if (!name.isNullOrEmpty()) {

                return name
            }

            // Falls back from a non-empty name to the host's non-empty name, then to ownerId; for
            // example, no name, no host and uid 42 gives "42的房间".
            val text = host?.name.let {

                if (it.isNullOrEmpty()) null else it
            } ?: ownerId.toString()

            return "${text}的房间"
        }

    override fun toString(): String {

        return "Room(id=$roomId, name='$name', type=$type)"
    }
}
