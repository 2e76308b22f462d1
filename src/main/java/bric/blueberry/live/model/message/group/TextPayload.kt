/*
 * Gson-mapped holder of one text field, which toString returns.
 */
package bric.blueberry.live.model.message.group

import com.google.gson.annotations.SerializedName

open class TextPayload {
    @SerializedName("text")
    var text: String = ""
        /**
         * Only the constructor and Gson, which sets fields reflectively, assign it.
         */
        private set

    constructor() {}

    constructor(text: String) {
        this.text = text
    }

    override fun toString(): String {
        return text.toString()
    }

}
