/*
 * Extends the lightweight user with profile fields that Gson fills from server JSON keys, often
 * under different Kotlin names. Read-only getters derive ids, flags and the avatar URL from
 * inherited and mapped fields. Equality rests on uid alone. Age and zodiac sign are computed
 * lazily from the birthday string and cached in the property holder. `copy` and `sync` each move a
 * different, fixed subset of fields between instances.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar

open class User : UserLite() {

    /**
     * Status codes: `realStatus` holds a REAL_ value and `gender` a GENDER_ value.
     */
    companion object {
        const val REAL_NONE = 0
        const val REAL_CHECKING = 1
        const val REAL_PASS = 2
        const val REAL_REJECT = 3

        const val GENDER_NONE = -1
        const val GENDER_BOY = 1
        const val GENDER_GIRL = 2

    }

    @SerializedName("beautynoId")
    var beautyId: Int = -1

    @SerializedName("sex")
    var gender: Int = GENDER_NONE

    @SerializedName("level")
    var vipLevel: Int = -1

    var vipState: Int = 1

    @SerializedName("onlineStatus")
    var online: Int = -1

    @SerializedName("realStatus")
    var realStatus: Int = REAL_NONE

    @SerializedName("inviteCode")
    var invertCode: String = ""

    @SerializedName("isSub")
    var isSub: Boolean = false

    @SerializedName("signature")
    var sign: String? = null

    @SerializedName("attentionNum")
    var followsCount: Int = 0

    @SerializedName("fansNum")
    var fansCount: Int = 0

    @SerializedName("cities")
    var city: List<String>? = null

    @SerializedName("birth")
    var birthday: String? = null

    @SerializedName("height")
    var height: String? = null

    @SerializedName("weight")
    var weight: String? = null

    @SerializedName("interests")
    var interest: List<String>? = null

    @SerializedName("mobile")
    var mobile: String? = null

    @SerializedName("wechatNo")
    var weixin: String? = null

    @SerializedName("unlockWechatHoneyPoint")
    var weiXinUnlock: Int = 0

    @SerializedName("tags")
    var tags: List<Tag>? = null

    @Transient
    var fromCache = false

    val id: Int
        get() = uid

    val liveId: Int
        get() = uid

    val name: String
        get() = nickname

    val sid: String
        get() = uid.toString()

    /**
     * Falls back to uid when beautyId is not positive; with the default beautyId of -1 and uid 42
     * this gives "42".
     */
    val displayId: String
        get() = (if (beautyId > 0) beautyId else uid).toString()

    val isFollowed: Boolean
        get() = isSub

    val invalid: Boolean
        get() = uid <= 0

    val hasPhone: Boolean
        get() {
            // The local copy lets the mutable property be smart-cast to non-null.
            val mobile = mobile
            return mobile != null && mobile.isNotEmpty()
        }

    val hasTag: Boolean
        get() {
            val tags = tags
            return tags != null && tags.isNotEmpty()
        }

    val avatarUrl: String
        get() = avatar

    val firstCity: String?
        get() {
            return city?.firstOrNull()
        }

    val isReal: Boolean get() = realStatus == REAL_PASS

    /**
     * Only identity and VIP fields are carried over; counts, lists, birthday and contact fields
     * stay at their defaults.
     */
    fun copy(): User {
        val another = User()
        another.uid = uid
        another.nickname = nickname
        another.avatar = avatar
        another.beautyId = beautyId
        another.gender = gender
        another.vipLevel = vipLevel
        another.vipState = vipState
        return another
    }

    /**
     * Two different User objects with the same uid count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (super.equals(other)) return true
        if (other is User) {
            return if (this !== other) {
                uid == other.uid
            } else true
        }
        return false
    }

    // Recomputed on first access while the current value is invalid.
    @Transient
    override var property: UserLite.DynamicProperty = DynamicProperty.invalid()
        get() {
            if (field.isInvalid()) {
                synchronized(this) {
                    // The second check under the lock skips recomputing when another thread
                    // already finished while this one waited.
                    if (field.isInvalid()) {
                        val computed = DynamicProperty()
                        onComputeProperty(computed)
                        field = computed
                    }
                }
            }
            return field
        }

    protected open fun onComputeProperty(p: DynamicProperty) {
        val text = birthday
        if (!text.isNullOrEmpty()) {
            // A new formatter is made on each call because SimpleDateFormat is not safe to share
            // between threads.
            val formatter = SimpleDateFormat("yyyy-MM-dd")

            // Unparseable text yields null, so no age or zodiac sign is set.
            val calendar = try {
                val bd = formatter.parse(text)
                Calendar.getInstance().also { it.timeInMillis = bd.time }
            } catch (e: Exception) {
                null
            }
            if (calendar != null) {
                val now = Calendar.getInstance()
                // Only years are compared, plus one: a birth year two years before the current
                // year gives 3, whatever the month or day.
                val age = now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR) + 1
                p.setAge(age)
                // Calendar.MONTH is zero-based (January is 0) and is passed to fromDate unchanged.
                p.setZodiacSign(Zodiac.Sign.fromDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
            }
        }
    }

    override fun toString() = "User(uid=$uid, index='$displayId', name='$name', avatar='$avatar')"

    /**
     * Copies more than `copy` does (follow state, verification, online status and counts) but not
     * birthday, so the cached age and zodiac stay as they were.
     */
    open fun sync(other: User) {
        if (this === other) return
        uid = other.uid
        nickname = other.nickname
        avatar = other.avatar
        beautyId = other.beautyId
        gender = other.gender
        vipLevel = other.vipLevel
        vipState = other.vipState
        fromCache = other.fromCache
        isSub = other.isSub
        realStatus = other.realStatus
        online = other.online
        followsCount = other.followsCount
        fansCount = other.fansCount
    }

}
