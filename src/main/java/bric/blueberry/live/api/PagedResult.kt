/*
 * Gson-mapped page of rows with a total count; rows may be null, and hasRows treats null like an
 * empty list.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName

class PagedResult<T>() {
    @SerializedName("total")
    var total = 0
        private set

    @SerializedName("rows")
    var rows: List<T>? = null
        private set

    /** The name some callers use for rows. */
    val data: List<T>? get() = rows

    fun hasRows():Boolean {
        return rows?.isNotEmpty() ?: false
    }
}
