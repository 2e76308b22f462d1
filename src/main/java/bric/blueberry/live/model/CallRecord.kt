/*
 * Gson-mapped record of one call between two users, plus transient helpers that are never
 * serialized. The forward field decides which side is the caster: when it is 0 the uid side is the
 * caster, otherwise the called side is. bindOppositeUser must run before oppositeId and
 * oppositeName are read, since they keep their defaults until then.
 */
package bric.blueberry.live.model

import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.UiHelper
import com.google.gson.annotations.SerializedName

class CallRecord {

    @SerializedName("uid")
    var userId: Int = 0
    @SerializedName("calledUid")
    var targetUid: Int = 0
    @SerializedName("callDuration")
    var duration: Long = 0
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("nickname")
    var nickname: String = ""
    @SerializedName("calledNickname")
    var targetName: String = ""
    @SerializedName("callIncome")
    var price: String = ""
    @SerializedName("openTime")
    var time: String = ""
    @SerializedName("forwardState")
    var forward: Int = 1

    @Transient
    private var _formatDuration: String? = null
    @Transient
    private var _formatDurationSecond: String? = null
    @Transient
    var oppositeId: Int = 0
    @Transient
    var oppositeName: String = ""

    @Transient
    var oppositeUser: User? = null

    /**
     * False for an empty price or one that parses to zero, e.g. "0.00"; a non-numeric price such
     * as "abc" parses to null, which is not 0.0, so it counts as income.
     */
    val hasIncome: Boolean
        get() = !price.isNullOrEmpty() && price.toDoubleOrNull() != 0.0

    val isRevesorCall: Boolean
        get() = forward == 0

    val casterName: String
        get() = if (isRevesorCall) nickname else targetName

    val casterUid: Int
        get() = if (isRevesorCall) userId else targetUid

    val consumerName: String
        get() = if (isRevesorCall) targetName else nickname

    val consumerUid: Int
        get() = if (isRevesorCall) targetUid else userId

    // Formatted lazily from the duration in seconds and cached
    val formatDuration: String?
        get() {
            if (_formatDuration == null) {
                // Multiplied by 1000 to pass milliseconds; once cached, the string is not
                // refreshed if duration changes later.
                _formatDuration = UiHelper.formatDurationInMinute(duration * 1000)
            }
            return _formatDuration
        }

    val formatDurationSecond: String?
        get() {
            if (_formatDurationSecond == null) {
                _formatDurationSecond = UiHelper.formatHalfHour(duration * 1000)
            }
            return _formatDurationSecond
        }

    val oppositeAvatarUrl: String?
        get() = oppositeUser?.avatarUrl

    /**
     * Whichever of caster and consumer is not the session user becomes the opposite party.
     */
    fun bindOppositeUser() {
        if (UserSession.isInSession(casterUid)) {
            oppositeId = consumerUid
            oppositeName = consumerName
        } else {
            oppositeId = casterUid
            oppositeName = casterName
        }
    }

    companion object
}
