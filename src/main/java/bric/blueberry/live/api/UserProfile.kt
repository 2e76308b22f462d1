/*
 * Gson body whose Kotlin names differ from the wire keys for several fields: avatar goes out as
 * "headImgUrl", gender as "sex", sign as "signature" and weixin as "wechatNo". The long
 * constructor fills every field except weiXinUnlock, which is set only through its property.
 */
package bric.blueberry.live.api

import bric.blueberry.live.model.RankedItem
import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

/**
 * Body of the own-profile update (PUT users/personal): only the fields that are not null are
 * sent, so a caller fills just what it changes.
 */
class UserProfile : DefaultConfig {

    @SerializedName("uid") var uid: Int? = null
    @SerializedName("nickname") var nickname: String? = null
    @SerializedName("headImgUrl") var avatar: String? = null
    @SerializedName("sex") var gender: Int? = null
    /**
     * Tags go as an array of RankedItem objects, while city and interest are lists of strings.
     */
    @SerializedName("tags") var tags: Array<RankedItem>? = null
    @SerializedName("signature") var sign: String? = null
    @SerializedName("birth") var birthday: String? = null
    @SerializedName("cities") var city: List<String>? = null
    @SerializedName("height") var height: String? = null
    @SerializedName("weight") var weight: String? = null
    @SerializedName("interests") var interest: List<String>? = null
    @SerializedName("wechatNo") var weixin: String? = null
    @SerializedName("mobile") var mobile: String? = null
    @SerializedName("unlockWechatHoneyPoint") var weiXinUnlock: Int? = null

    constructor() : super()

    /**
     * Arguments are positional and many share a type; height and weight are both strings, so
     * swapping them still compiles and sends the wrong values.
     */
    constructor(
        uid: Int?, nickname: String?, avatar: String?, gender: Int?, tags: Array<RankedItem>?,
        sign: String?, birthday: String?, city: List<String>?, height: String?, weight: String?,
        interest: List<String>?, weixin: String?, mobile: String?
    ) : this() {
        this.uid = uid
        this.nickname = nickname
        this.avatar = avatar
        this.gender = gender
        this.tags = tags
        this.sign = sign
        this.birthday = birthday
        this.city = city
        this.height = height
        this.weight = weight
        this.interest = interest
        this.weixin = weixin
        this.mobile = mobile
    }
}
