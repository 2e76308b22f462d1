package bric.blueberry.live.ui.user

import core.lib.common.model.item.ReasonBase

/**
 * setReason sets the text and its checked state in a single call.
 */
interface ReasonItem : ReasonBase {
    fun setReason(reason: String, selected: Boolean)
    fun isChecked2(): Boolean
    fun getText(): String
}
