/*
 * Gson-mapped pair of an object key and its URL, both empty by default.
 */
package bric.blueberry.live

import com.google.gson.annotations.SerializedName

class ObjectInfo {
    @SerializedName("objectKey")
    val objectKey: String = ""

    @SerializedName("url")
    val url: String = ""
}
