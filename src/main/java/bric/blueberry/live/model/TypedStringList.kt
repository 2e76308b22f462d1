/*
 * Gson-mapped typed string list whose item accessors return an empty string rather than fail on a
 * bad index or missing data.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class TypedStringList {

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("data")
    var data: List<String>? = null

    val count
        get() = data?.size ?: 0

    val firstItem: String
        get() = getFirst()

    fun getFirst(): String {
        return getItem(0)
    }

    /**
     * Any pos outside 0 until count, including every pos when data is null, gives ""; a two-item
     * list gives "" for pos 2.
     */
    fun getItem(pos: Int): String {
        return if (pos in 0 until count) {
            data?.get(pos) ?: ""
        } else {
            ""
        }
    }

}
