/*
 * Sends clicks on label rows to the fragment's edit dialog, using the field index stored under the
 * clicked view's hash code.
 */
package bric.blueberry.live.ui.user

import android.view.View
import bric.blueberry.live.widgets.LabelLayout

class LabelClickListener(private val fragment: RealFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (v as? LabelLayout)?.let {
            val tag = fragment.limits[v.hashCode()]
            fragment.applyInput(it, tag)
        }
    }
}
