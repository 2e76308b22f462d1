/*
 * Request body with one callSwiftNo field, written by Gson under that name and null unless given.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class CallSwiftRequest : DefaultConfig {

    @SerializedName("callSwiftNo")
    private var callSwiftNo: Long? = null

    constructor(callSwiftNo: Long?) : super() {
        this.callSwiftNo = callSwiftNo
    }

    constructor()
}
