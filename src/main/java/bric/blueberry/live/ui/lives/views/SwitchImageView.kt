/*
 * Wraps an ImageView as an action button whose visible state is mirrored by a SwitchButton's
 * checked state. It starts checked and visible.
 */
package bric.blueberry.live.ui.lives.views

import android.widget.ImageView
import bric.blueberry.live.widgets.SwitchButton

class SwitchImageView(
        v: ImageView,
        private val switchImg: SwitchButton
) : ViewWrapper<ImageView>(v) {

    init {
        switchImg.setChecked(true)
    }

    private var visible2: Boolean = true

    override fun setVisible(visible: Boolean) {
        // Only a real change touches the switch.
        if (this.visible2 != visible) {
            this.visible2 = visible
            switchImg.setChecked(visible)
        }
    }

    override fun isVisible(): Boolean {
        return visible2
    }

}
