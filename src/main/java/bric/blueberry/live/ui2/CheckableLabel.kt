/*
 * Holds a text label plus a checked flag that can be set, read or flipped through Checkable.
 */
package bric.blueberry.live.ui2

import android.widget.Checkable

open class CheckableLabel : Checkable {

    private var checked = false
    var label: CharSequence = ""

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        checked = !checked
    }

}
