/*
 * Adapts a list of TagItem to a TagCloudLayout: the texts feed the base text adapter, each bound
 * view gets the item's drawable or else its resource id, and check changes are written back to the
 * items' selected field, which countSelected then tallies.
 */
package bric.blueberry.live.ui.lives.call

import android.view.View
import bric.blueberry.live.widgets.TagCloudLayout
import org.jetbrains.anko.backgroundResource

class TagCloudAdapter(private val items: List<TagItem>, texts: List<CharSequence>): TagCloudLayout.TextAdapter(texts), TagCloudLayout.OnItemCheckedChangedListener {

    /**
     * 最多能选中的数量
     */
    val maxCount: Int = 3

    override fun bindView(position: Int, itemView: View) {
        super.bindView(position, itemView)

        val item = items[position]
        if (item.background != null) {
            itemView.background = item.background
        } else {
            itemView.backgroundResource = item.backgroundRes
        }
    }

    override fun onItemCheckedChanged(position: Int, itemView: View, checked: Boolean) {
        // Position -1 has no matching item, so it is skipped.
        if (position != -1) {
            items[position].selected = checked
        }
    }

    fun buildPositions(): List<TagItem> {
        return items
    }

    fun countSelected(): Int {
        var count = 0
        items.forEach { t ->
            if (t.selected) {
                count++
            }
        }
        return count
    }

}
