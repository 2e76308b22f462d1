/*
 * Holds small view helpers: animating the next layout change, bolding a TextView's current
 * typeface, and enlarging the selected tab of a TabLayout.
 */
package bric.blueberry.live.ui

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.transition.TransitionManager

import bric.blueberry.live.ui.ScaleTabAction.scale

import com.google.android.material.tabs.TabLayout

fun View.prepareTransitions() {
    (this as? ViewGroup ?: parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
}

fun TextView.bold() {
    setTypeface(typeface, Typeface.BOLD)
}

fun TabLayout.momoStyle(): TabLayout.OnTabSelectedListener {
    // Tab 0 is enlarged before the listener is attached.
    scale(getTabAt(0), 1.42f)

    return object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            scale(tab, 1.42f)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            scale(tab, 1f)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }.also {
        // The listener is both attached and returned, so the caller holds it.
        addOnTabSelectedListener(it)
    }
}
