/*
 * Uses a TextView's text to stand in for a visibility flag: entry 0 means visible and entry 1
 * means hidden, and it starts out visible.
 */
package bric.blueberry.live.ui.lives.views

import android.widget.TextView

class TextSwitch(
    v: TextView,
    private val switchText: Array<CharSequence>
) : ViewWrapper<TextView>(v) {
    private var checked = true

    init {
        v.text = switchText[0]
    }

    /**
     * switchText needs at least two entries, or hiding throws.
     */
    override fun setVisible(visible: Boolean) {
        this.checked = visible
        v.text = switchText[if (!visible) 1 else 0]
    }

    override fun isVisible(): Boolean {
        return checked
    }
}
