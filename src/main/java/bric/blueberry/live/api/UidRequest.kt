/*
 * Gson request body holding one nullable uid, assigned only through setUid.
 */
package bric.blueberry.live.api

import n.a.b.a.config.DefaultConfig
import com.google.gson.annotations.SerializedName

class UidRequest : DefaultConfig() {
    @SerializedName("uid")
    private var uid: Int? = null

    fun setUid(uid: Int?) {
        this.uid = uid
    }
}
