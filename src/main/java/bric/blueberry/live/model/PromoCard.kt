/*
 * type defaults to -1, so a card without a type field is neither claimable nor owned.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

/**
 * A call card: type 0 can still be claimed, type 1 is owned.
 */
class PromoCard {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("type")
    var type: Int = -1

    @SerializedName("name")
    var name: String? = null
}
