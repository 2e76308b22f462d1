/*
 * Gson-read reply status; code stays -128 and msg stays empty when the reply omits them.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName

class ApiResult() {

    @SerializedName("code")
    var code: Int = -128
        private set

    @SerializedName("msg")
    var msg: String = ""
        private set
}
