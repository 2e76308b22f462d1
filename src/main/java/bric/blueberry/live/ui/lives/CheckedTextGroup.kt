/*
 * Makes a set of CheckedTextViews act as a single-choice group: a clicked view becomes the only
 * checked one. Each view's position maps to the value at the same index in targets. Views are
 * looked up once by ID at construction, and checkedValue reports the target of the first checked
 * view.
 */
package bric.blueberry.live.ui.lives

import android.view.View
import android.widget.CheckedTextView

open class CheckedTextGroup(private val itemView: View,
    private val vIds: IntArray,
    private val targets: IntArray) :
    View.OnClickListener {
    /**
     * Holds up to three views; ids missing from itemView leave null slots, which every loop skips.
     */
    private val views = arrayOfNulls<CheckedTextView>(3)

    init {
        for ((i,id) in vIds.withIndex()) {
            views[i] = itemView.findViewById(id)
        }

        views.forEach {
            if (it != null) {
                it.setOnClickListener(this)
                it.setCheckMarkDrawable(null)
            }
        }


    }

    fun clearChecks() {
        views.forEach {
            if (it != null) {
                it.isChecked = false
            }
        }
    }

    // Checks only the view whose target equals the given value
    fun checkIndex(index:Int) {
        val i = indexOfTarget(index)

        // An unknown value leaves the current checks unchanged.
        if (i != -1) {
            clearChecks()
            views[i]?.isChecked=true
        }
    }

    override fun onClick(view: View) {
        if (view is CheckedTextView) {
            clearChecks()
            view.isChecked = true
        }
    }

    protected fun indexOfTarget(value: Int): Int {
        for (i in targets.indices) {
            if (targets[i] == value) {
                return i
            }
        }
        return -1
    }

    // Target of the checked view, or 0 when nothing is checked
    val checkedValue: Int get() {
        val pos = views.indexOfFirst { it != null && it.isChecked }
        return if (pos != -1) targets[pos] else 0
    }

}
