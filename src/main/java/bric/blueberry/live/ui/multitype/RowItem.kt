package bric.blueberry.live.ui.multitype

import android.widget.CompoundButton
import androidx.annotation.DrawableRes

/**
 * One row of a settings-like list: an icon, a title and a subtitle, with an arrow or a switch at
 * the end. Rows are numbered (index) in the order they are made since the last reset.
 */
class RowItem(
        @DrawableRes val icon: Int = 0,
        val id: Int = 0,
        val category: Int = 0,
        val title: CharSequence = "",
        var subtitle: CharSequence = "",
        val isSmallImage: Boolean = false
) {

    val index: Int = nextIndex++

    /** Position in the list the row was last built into; -1 when in none. */
    var position: Int = -1

    val iconUrl: Any?
        get() = icon

    val subTitle: CharSequence
        get() = subtitle

    var showArrow: Boolean = true

    var showSwitch: Boolean = false

    var switchChecked: Boolean = false

    var switchListener: CompoundButton.OnCheckedChangeListener? = null

    companion object {
        private var nextIndex = 0

        /**
         * Rows made after this are numbered from start.
         */
        @JvmStatic
        fun reset(start: Int) {
            nextIndex = start
        }
    }
}
