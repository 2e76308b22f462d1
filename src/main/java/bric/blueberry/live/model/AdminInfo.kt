/*
 * Gson-mapped admin record; isAdmin is true only when type is 1, so the default -1 reads as not
 * admin.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class AdminInfo {

    @SerializedName("admin")
    val admin: User? = null

    @SerializedName("type")
    val type: Int = -1

    val isAdmin: Boolean
        get() = type == 1
}
