package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

/**
 * Body of PUT users/personal: the own-profile fields to change, under the names the server uses
 * for User. A field left null is not sent, so it stays as it is.
 */
class UserProfile : DefaultConfig() {
    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("headImgUrl")
    var avatar: String? = null

    @SerializedName("sex")
    var gender: Int? = null

    @SerializedName("signature")
    var sign: String? = null

    @SerializedName("birth")
    var birthday: String? = null

    @SerializedName("cities")
    var city: List<String>? = null

    @SerializedName("height")
    var height: String? = null

    @SerializedName("weight")
    var weight: String? = null

    @SerializedName("interests")
    var interest: List<String>? = null

    @SerializedName("wechatNo")
    var weixin: String? = null

    @SerializedName("unlockWechatHoneyPoint")
    var weiXinUnlock: Int? = null
}
