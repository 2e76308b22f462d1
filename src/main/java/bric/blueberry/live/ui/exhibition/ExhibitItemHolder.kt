/*
 * Binds one ExhibitState to a price row and reports taps to the shared PubViewModel through
 * choicePrice. Binding clears the item's refresh flag, which ExhibitDiffCallback2 reads when
 * comparing old and new items.
 */
package bric.blueberry.live.ui.exhibition

import android.view.View
import bric.blueberry.app.binding.ExhibitPriceBinding as ItemExhibitPriceBinding
import xyz.welnolix.android.base.adapter.BindableRecycleHolder

class ExhibitItemHolder(
        private val binding: ItemExhibitPriceBinding,
        private val vm: PubViewModel
) : BindableRecycleHolder<ExhibitState>(binding.root), View.OnClickListener {


    override fun onBindViewHolder(item: ExhibitState, position: Int) {
        item.refresh = false

        binding.exhibit = item
        binding.setClickListener(this)
        binding.executePendingBindings()

    }

    override fun onClick(v: View?) {
        vm.choicePrice(binding.exhibit!!)
    }
}
