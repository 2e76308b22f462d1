/*
 * Request body with the same title, price, secretive flag and attachment references as
 * ItemRequest, plus an array of NamedItem tags. All five fields are nullable, and only the
 * five-argument constructor sets them; the no-argument constructor leaves every field null.
 */
package bric.blueberry.live.api

import bric.blueberry.live.model.AttachmentRef
import bric.blueberry.live.model.NamedItem
import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class UploadItemRequest : DefaultConfig {

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("curPrice")
    private var curPrice: String? = null

    @SerializedName("secretive")
    private var secretive: Int? = null

    @SerializedName("attaches")
    private var attaches: Array<AttachmentRef>? = null


    @SerializedName("tags")
    private var tags: Array<NamedItem>? = null

    constructor(title: String?, curPrice: String?, secretive: Int?, attaches: Array<AttachmentRef>?, tags: Array<NamedItem>?) : super() {
        this.title = title
        this.curPrice = curPrice
        this.secretive = secretive
        this.attaches = attaches
        this.tags = tags
    }

    constructor()
}
