package bric.blueberry.live.ui.multitype

import android.widget.CompoundButton

/**
 * One row of the "Me" settings list: icon, title and subtitle, optionally an arrow or a switch.
 * id names the row; position is its index in the list it was last placed in.
 */
class RowItem(
    val iconUrl: Int,
    val id: Int,
    val category: Int,
    val title: String,
    var subtitle: String,
    val isSmallImage: Boolean = false
) {
    var position: Int = nextPosition++

    var showArrow: Boolean = true
    var showSwitch: Boolean = false
    var switchChecked: Boolean = false
    var switchListener: CompoundButton.OnCheckedChangeListener? = null

    companion object {
        private var nextPosition = 0

        /**
         * Rows made after this get positions counting from start.
         */
        fun reset(start: Int) {
            nextPosition = start
        }
    }
}
