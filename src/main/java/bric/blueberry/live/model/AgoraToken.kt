/*
 * Gson model of a room's media token; provideToken hands the raw token string to TokenSupplier
 * users. The fields keep empty or zero defaults until Gson fills them.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName
import com.obrotix.live.define.TokenSupplier

/**
 * The media token for a room (agora-tokens): valid for channel and uid until expireTime (s).
 */
class AgoraToken : TokenSupplier {
    @SerializedName("token")
    var token: String = ""

    @SerializedName("roomId")
    var roomId: Int = 0

    @SerializedName("channel")
    var channel: String = ""

    @SerializedName("uid")
    var uid: Int = 0

    @SerializedName("expireTime")
    var expireTime: Long = 0

    override fun provideToken(): String = token
}
