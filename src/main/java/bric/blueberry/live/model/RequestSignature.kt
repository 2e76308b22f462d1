/*
 * Holds the single signature string that Gson reads from the sig field.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class RequestSignature {

    @SerializedName("sig")
    val sig = ""
}
