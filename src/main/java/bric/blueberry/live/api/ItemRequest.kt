/*
 * Request body describing an item by title, price, a secretive flag and attachment references;
 * every field is nullable and only the four-argument constructor sets them.
 */
package bric.blueberry.live.api

import bric.blueberry.live.model.AttachmentRef
import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class ItemRequest : DefaultConfig {

    @SerializedName("title")
    private var title: String? = null

    /**
     * The price travels as a string, so the caller supplies it already formatted.
     */
    @SerializedName("curPrice")
    private var curPrice: String? = null

    @SerializedName("secretive")
    private var secretive: Int? = null

    @SerializedName("attaches")
    private var attaches: Array<AttachmentRef>? = null

    constructor(title: String?, curPrice: String?, secretive: Int?, attaches: Array<AttachmentRef>?) : super() {
        this.title = title
        this.curPrice = curPrice
        this.secretive = secretive
        this.attaches = attaches
    }

    constructor()
}
