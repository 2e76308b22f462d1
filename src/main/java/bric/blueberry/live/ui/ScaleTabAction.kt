/*
 * Animates a tab's view to one scale on both axes, and does nothing for a null tab or view.
 */
package bric.blueberry.live.ui

import com.google.android.material.tabs.TabLayout

object ScaleTabAction {
    fun scale(tab: TabLayout.Tab?, scale: Float) {
        tab?.view?.let {
            it.animate().apply {
                scaleX(scale)
                scaleY(scale)
            }
        }
    }
}
