/*
 * Request body sending an array of uid strings under the key uids, null by default.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class UidListRequest : DefaultConfig {

    @SerializedName("uids")
    private var uids: Array<String>? = null

    constructor(uids: Array<String>?) : super() {
        this.uids = uids
    }

    constructor()
}
