/*
 * Shows a list of ExhibitState items in a RecyclerView. Each row inflates an ExhibitPriceBinding
 * inside an ExhibitItemHolder that shares the adapter's PubViewModel. Binding hands the item at
 * that position to the holder, and ExhibitDiffCallback2 decides how list changes are compared.
 */
package bric.blueberry.live.ui.exhibition

import android.content.Context
import android.view.ViewGroup
import bric.blueberry.app.binding.ExhibitPriceBinding as ItemExhibitPriceBinding
import xyz.welnolix.android.base.adapter.BaseDiffAdapter

class ExhibitAdapter2(
        context: Context,
        private val vm: PubViewModel
) : BaseDiffAdapter<ExhibitState, ExhibitItemHolder>(context, ExhibitDiffCallback2()) {

    override fun onBindViewHolder(holder: ExhibitItemHolder, position: Int) {
        val item = getItem(position)
        holder.onBindViewHolder(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExhibitItemHolder {
        val binding = ItemExhibitPriceBinding.inflate(inflater, parent, false)
        return ExhibitItemHolder(binding, vm)
    }

}
