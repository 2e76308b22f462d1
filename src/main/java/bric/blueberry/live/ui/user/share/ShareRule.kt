/*
 * Holds the share rule text that Gson reads from the JSON key data. Code outside this class can
 * read it but not set it.
 */
package bric.blueberry.live.ui.user.share

import com.google.gson.annotations.SerializedName

class ShareRule {

    /**
     * 规则文本
     */
    @SerializedName("data")
    var ruleText: String? = null
        private set

    /**
     * Two rules are equal when their ruleText values are equal, and two nulls count as equal.
     * hashCode returns 0 for null to stay consistent with this.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShareRule) return false
        val other = o as ShareRule?
        return if (this.ruleText == null) other!!.ruleText == null else this.ruleText == other!!.ruleText
    }

    override fun hashCode(): Int {
        return this.ruleText?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Rules(ruleText=" + this.ruleText + ")"
    }
}
