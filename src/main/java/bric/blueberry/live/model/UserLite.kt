/*
 * Gson model of a user's identity. property holds derived age and zodiac data outside the JSON,
 * and toLite strips a subclass down to the three identity fields.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * A user reduced to id, name and avatar. User adds the profile fields.
 */
open class UserLite : UserInfo {

    @SerializedName("uid")
    override var uid: Int = 0

    @SerializedName("nickname")
    override var nickname: String = ""

    /**
     * Sent and read as "headImgUrl".
     */
    @SerializedName("headImgUrl")
    override var avatar: String = ""

    /**
     * Values computed from the other fields. A lite user has none to compute from.
     */
    @Transient
    open var property: DynamicProperty = DynamicProperty.invalid()

    /**
     * A new UserLite with only uid, nickname and avatar.
     */
    fun toLite(): UserLite {
        // The copy gets a fresh invalid property, so derived values are never carried over.
        val lite = UserLite()
        lite.uid = uid
        lite.nickname = nickname
        lite.avatar = avatar
        return lite
    }

    /**
     * Age and zodiac sign worked out from a birthday. The instance from invalid() marks "not
     * computed yet".
     */
    class DynamicProperty {

        /**
         * Set only by invalid(). setAge and setZodiacSign leave it alone, so filling the invalid
         * instance keeps isInvalid true; computed values need a new DynamicProperty.
         */
        private var invalid = false

        private var ageValue: Int = -1

        private var sign: Zodiac.Sign? = null

        /**
         * -1 while unknown.
         */
        val age: Int
            get() = ageValue

        val zodiacSign: Zodiac.Sign?
            get() = sign

        /**
         * The zodiac sign's name, or null when the sign is unknown.
         */
        val constellation: String?
            get() = zodiacSign?.displayName

        fun isInvalid(): Boolean = invalid

        fun setAge(age: Int) {
            this.ageValue = age
        }

        fun setZodiacSign(sign: Zodiac.Sign?) {
            this.sign = sign
        }

        companion object {

            /**
             * Each call builds a new instance, so marking one never affects another.
             */
            fun invalid(): DynamicProperty {
                val p = DynamicProperty()
                p.invalid = true
                return p
            }
        }
    }
}
