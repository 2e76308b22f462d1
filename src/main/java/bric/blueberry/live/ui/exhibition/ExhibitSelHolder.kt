/*
 * Holds one selection cell, forces it to an itemSize square, and on long press offers a delete
 * menu that passes the cell's position to PubViewModel.deleteSelected.
 */
package bric.blueberry.live.ui.exhibition

import android.view.Gravity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.ItemPrepubExhibitBinding

class ExhibitSelHolder(val binding: ItemPrepubExhibitBinding, val vm: PubViewModel, itemSize: Int) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // Size is applied only when the inflated root already has layout params.
        itemView.layoutParams?.let {
            it.height = itemSize
            it.width = itemSize
            itemView.layoutParams = it
            itemView.requestLayout()
        }

        itemView.setOnLongClickListener {
            // The position is read at long-press time and reused when the menu item is clicked.
            val p = adapterPosition
            if (p != RecyclerView.NO_POSITION) {
                val popupMenu = PopupMenu(itemView.context, itemView, Gravity.END)
                popupMenu.inflate(R.menu.item_exh_remove)
                popupMenu.setOnMenuItemClickListener {
                    if (it.itemId == R.id.delete) {
                        vm.deleteSelected(p)
                        true
                    } else {
                        false
                    }
                }
                popupMenu.show()

            }
            // The long click is consumed even when the holder has no position.
            true
        }
    }

}
