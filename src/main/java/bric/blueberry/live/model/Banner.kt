/*
 * Gson-mapped banner holding an id, an ImCustomPayload template and a locally used view type, with
 * equals, hashCode and toString built over all three.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Banner (
    /**
     * banner's id
     */
    @SerializedName("bannerId") private val bannerId: String = "",

    /**
     * data
     */
    @SerializedName("template") val template: ImCustomPayload? = null,

    /**
     * view type
     *
     * just local use
     */
    @Expose(deserialize = false, serialize = false) val viewType: Int = 1
) {

    /**
     * Reads the cover of the template's content, giving an empty string when the template or its
     * content is null.
     */
    val templateText: String
        get() {
            val content = template?.content
            return content?.cover ?: ""
        }

    /**
     * Two banners are equal only when id, template and viewType all match, so a banner differing
     * only in viewType is a different value.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is Banner
                && bannerId == other.bannerId
                && template == other.template
                && viewType == other.viewType
    }

    /**
     * Combines the same fields equals compares with the usual 31 multiplier, so equal banners hash
     * equally; a null template adds 0.
     */
    override fun hashCode(): Int {
        var result = bannerId.hashCode()
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + viewType
        return result
    }

    override fun toString(): String {
        return "Banner(id=$bannerId, mix=$template, viewType=$viewType)"
    }

}
