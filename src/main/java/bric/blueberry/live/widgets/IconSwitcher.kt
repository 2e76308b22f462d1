/*
 * Implements SwitchButton by swapping the ImageView's resource. Index 0 of icons is the checked
 * image and index 1 the unchecked one, so icons needs at least two entries.
 */
package bric.blueberry.live.widgets

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Shows icons[0] on an ImageView while checked and icons[1] while not. With setup the checked
 * icon is shown at once; otherwise the view keeps its image until the first setChecked.
 */
open class IconSwitcher(
    private val view: ImageView,
    private val icons: IntArray,
    setup: Boolean = false
) : SwitchButton {

    init {
        // view and icons are already assigned at this point, so setChecked can safely run from
        // init.
        if (setup) setChecked(true)
    }

    override fun setChecked(checked: Boolean) {
        view.setImageResource(icons[if (checked) 0 else 1])
    }
}

/**
 * The same switcher given its two icons one by one.
 */
class ResIconSwitcher(
    view: ImageView,
    @DrawableRes checkedIcon: Int,
    @DrawableRes uncheckedIcon: Int,
    setup: Boolean = false
) : IconSwitcher(view, intArrayOf(checkedIcon, uncheckedIcon), setup)

typealias IconStateHelper = IconSwitcher

typealias ToggleImages = IconSwitcher
