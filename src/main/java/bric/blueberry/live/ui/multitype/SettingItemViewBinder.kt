/*
 * Shows setting rows in a MultiType RecyclerView list, filling an inflated binding from each
 * RowItem with an icon, title, subtitle, an optional arrow and an optional switch. The binder
 * makes one Holder per view and passes it the click callback. The click listener is set once when
 * the holder is created. Each bind stores the item in the root view's tag, so a click always
 * reports the item currently shown even after recycling.
 */
package bric.blueberry.live.ui.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.SettingItemBinding as ItemMSettingBinding
import com.drakeet.multitype.ItemViewBinder
import lib.android.image.loadImage
import xyz.welnolix.android.base.adapter.BindableRecycleHolder

class SettingItemViewBinder(var onItemClick: (RowItem) -> Unit) :
    ItemViewBinder<RowItem, SettingItemViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val binding = ItemMSettingBinding.inflate(inflater, parent, false)
        return Holder(onItemClick, binding)
    }

    override fun onBindViewHolder(holder: Holder, item: RowItem) {
        // The position handed to the holder comes from getPosition on this binder, not from the
        // item.
        holder.onBindViewHolder(item, getPosition(holder))
    }

    class Holder(val onItemClick: (RowItem) -> Unit, val binding: ItemMSettingBinding) :
        BindableRecycleHolder<RowItem>(binding.root) {

        init {
            // The bound item is kept in the view's tag and reported on click
            itemView.setOnClickListener {
                // NO_POSITION means the holder is not currently tied to an adapter position, so
                // such clicks are dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = it.getTag(R.id.itemObj) as? RowItem ?: return@setOnClickListener
                    onItemClick(item)
                }
            }
        }

        override fun onBindViewHolder(item: RowItem, position: Int) {
            binding.root.setTag(R.id.itemObj, item)
            binding.icon.loadImage(item.iconUrl)
            binding.title.text = item.title
            binding.subTitle.text = item.subTitle
            binding.rightArrow.visibility =
                if (item.showArrow) View.VISIBLE else View.GONE
            // The old listener is cleared before isChecked is set, so a recycled switch does not
            // call the previous item's listener when it takes the new item's state.
            binding.switcher.setOnCheckedChangeListener(null)
            if (item.showSwitch) {
                binding.switcher.visibility = View.VISIBLE
                binding.switcher.isChecked = item.switchChecked
            } else {
                binding.switcher.visibility = View.GONE
            }
            // The listener is attached only after the checked state is applied, so setting
            // isChecked above never fires it for this item.
            item.switchListener?.let {
                binding.switcher.setOnCheckedChangeListener(it)
            }
        }
    }
}
