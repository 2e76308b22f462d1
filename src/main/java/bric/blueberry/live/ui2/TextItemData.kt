/*
 * Holds a list of strings that Gson reads from the JSON field "data" and joins them into a
 * numbered text block.
 */
package bric.blueberry.live.ui2

import com.google.gson.annotations.SerializedName

data class TextItemData(
        @SerializedName("data")
        val texts: List<String>?) {

    /**
     * For ["a", "b"] this returns "1. a。\n2. b。\n"; a null or empty list gives "".
     */
    fun buildText(): String {
        val texts = texts
        if (texts.isNullOrEmpty()) {
            return ""
        }

        val builder = StringBuilder(64)
        texts.forEachIndexed { idx, c ->
            builder.append(idx+1)
            builder.append(". ")
            builder.append(c)
            builder.append('。')
            builder.append('\n')
        }
        return builder.toString()
    }
}
