/*
 * Keeps at most three tags checked in a TagCloudLayout and mirrors the checked tags into the view
 * model's tag set, looking each one up by position in the layout's UserTagAdapter.
 */
package bric.blueberry.live.ui.lives.bucky

import android.view.View
import bric.blueberry.live.model.RankedItem as Tag
import bric.blueberry.live.ui.lives.injection.ctrl.VMomentViewModel
import bric.blueberry.live.widgets.TagCloudLayout
import java.util.LinkedHashSet

class TagCheckedListener(
    private val layout: TagCloudLayout,
    private val vm: VMomentViewModel
) : TagCloudLayout.OnItemCheckedChangedListener {
    // At most this many tags can be checked at once.
    private val max = 3
    /**
     * Returns the view model's own set, so adds and removes here change vm.tags directly, kept in
     * check order.
     */
    val selectedTags: LinkedHashSet<Tag>
        get() {
            return vm.tags
        }

    override fun onItemCheckedChanged(i: Int, itemView: View, checked: Boolean) {
        val adapter = layout.adapter as VSetWithMotionFragment.UserTagAdapter
        if (checked) {
            // A fourth check is undone on the layout instead of being added, leaving the set at
            // three.
            if (selectedTags.size >= max) {
                layout.setItemCheck(i, false)
            } else {
                selectedTags.add(adapter.tags[i])
            }
        } else {
            selectedTags.remove(adapter.tags[i])
        }
    }
}
