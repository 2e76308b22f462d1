/*
 * Adds the item-list holder interface and a bounds-checked lookup to the multitype adapter. By
 * default, the type registry is a new mutable one sized by initCapacity.
 */
package bric.blueberry.live.ui2

import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.MutableTypes
import com.drakeet.multitype.Types
import xyz.welnolix.android.base.adapter.ItemListHolder

open class ItemAdapter(
		items: List<Any> = emptyList(),
		initCapacity: Int = 0,
		types: Types = MutableTypes(initCapacity)
) : MultiTypeAdapter(items, initCapacity, types),
		ItemListHolder<Any> {

	/**
	 * Returns null for a negative or too-large position instead of throwing, so position 3 on a
	 * three-item list gives null.
	 */
	fun itemAt(position: Int): Any? {
		return this.items?.let {
			if (position >= 0 && position < it.size) {
				it[position]
			} else null
		}
	}
}
