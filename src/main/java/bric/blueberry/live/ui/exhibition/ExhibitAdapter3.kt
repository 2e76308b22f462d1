/*
 * Shows exhibit items as square grid cells of two kinds. getItemViewType maps an item to type 2
 * (add button) or type 1 (selection cell). onCreateViewHolder builds the matching holder sized to
 * itemWidth, and onBindViewHolder sets the item only on selection cells. Both holder kinds receive
 * the same PubViewModel.
 */
package bric.blueberry.live.ui.exhibition

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.ExhibitAddBinding as ItemExhibitAddBinding
import bric.blueberry.app.binding.ItemPrepubExhibitBinding
import bric.blueberry.live.ui2.ScreenLayout
import xyz.welnolix.android.base.adapter.BaseDiffAdapter

/**
 * itemWidth uses integer division: with screen width 1080, view padding 10 and container padding
 * 20, it is (1080 - 30 - 40) / 4 = 252.
 */
class ExhibitAdapter3(
    context: Context, private val viewModel: PubViewModel
) : BaseDiffAdapter<ExhibitItem, RecyclerView.ViewHolder>(context, ExhibitDiffCallback()) {

    // Four square cells per row
    private val itemWidth: Int =
        (ScreenLayout.dividerHelper.getScreenWidth() - ScreenLayout.dividerHelper.getViewPadding() * 3 - ScreenLayout.dividerHelper.getContainerPadding() * 2) / 4

    // An item without text is shown as the add button
    override fun getItemViewType(position: Int): Int {
        // A null item also falls back to type 1.
        return getItem(position)?.let {
            if (it.text.isEmpty()) {
                2
            } else 1
        }?: 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExhibitSelHolder) {
            val m = holder.binding
            m.setPrepubExhibit(getItem(position))
            m.executePendingBindings()
        } else if (holder is ExhibitAddHolder) {
            // Add cells get no item; only their pending bindings are flushed.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val m = ItemExhibitAddBinding.inflate(inflater, parent, false)
                ExhibitAddHolder(m, viewModel, itemWidth)
            }

            1 -> {
                val m = ItemPrepubExhibitBinding.inflate(inflater, parent, false)
                ExhibitSelHolder(m, viewModel, itemWidth)
            }

            else -> {
                val m = ItemPrepubExhibitBinding.inflate(inflater, parent, false)
                ExhibitSelHolder(m, viewModel, itemWidth)
            }
        }
    }

}
