/*
 * Open Gson-mapped base class carrying a name that defaults to an empty string.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

open class NamedItem {

    @SerializedName("name") var name: String = ""

}
