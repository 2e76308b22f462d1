/*
 * Holds one bound row and, as its click listener, flips the row item's selection.
 */
package bric.blueberry.live.ui.lives.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.GiftUserItemBinding as ItemGiftUserBinding

class GiftUserViewHolder(val binding: ItemGiftUserBinding)
    : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    override fun onClick(v: View?) {
        // -1 is NO_POSITION, for example after removal, so stale clicks are ignored.
        if (adapterPosition != -1) {
            binding.viewModel?.also {
                it.selected.set(!it.selected.get())
            }
        }
    }

}
