/*
 * Turns the region arrow back to its resting angle once the country popup closes.
 */
package bric.blueberry.live.ui.user

import android.widget.PopupWindow

class ArrowResetDismissListener(private val fragment: LoginEnterFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.binding.regionArrow.animate().cancel()
        fragment.binding.regionArrow.animate().rotation(0f).start()
    }
}
