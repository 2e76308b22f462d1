/*
 * Builds radio-style groups inside a given ViewGroup, one child view per entry of itemIds. A
 * SelectableGroup asks its ItemViewFactory for each child once a first factory is set, gives the
 * child its id and the shared click listener, then calls onItemsBuilt so subclasses can fill in
 * content: SimpleSelectableGroup hands each view to a BindingItemFactory, PriceSelectableGroup
 * writes price text. Checked state lives in the views themselves, through Checkable or the
 * activated flag, so selectedIndex is read back from them. Changes reach an OnSelectionListener
 * through dispatchSelection, which drops nested notifications.
 */
package bric.blueberry.live.ui.lives.call

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep

class RadioGroupFactory {

    /**
     * Prices pair with itemIds by position, and each item inflates item_v_price_radio. Setting the
     * factory builds the items at once, so the group comes back populated.
     */
    fun genPriceGroup(groupView: ViewGroup, itemIds: IntArray, price: IntArray): PriceSelectableGroup {
        val itemFactory = PriceItemFactory(groupView)
        val group = PriceSelectableGroup(groupView, itemIds, price)
        group.setFactory(itemFactory)
        return group
    }

    /**
     * The adapter both creates and binds each item, since the simple group binds every view after
     * the build.
     */
    fun genSimpleRadioGroup(groupView: ViewGroup, itemIds: IntArray, adapter: BindingItemFactory): SelectableGroup {
        val group: SelectableGroup = SimpleSelectableGroup(groupView, itemIds)
        group.setFactory(adapter)
        return group
    }

    interface OnSelectionListener {
        fun onSelected(group: SelectableGroup, index: Int)
    }

    abstract class ItemViewFactory {

        abstract fun createItemView(position: Int, parent: ViewGroup): View

    }

    /**
     * context comes from the ViewGroup given here, not from the parent passed to createItemView.
     */
    abstract class BindingItemFactory(private val group: ViewGroup): ItemViewFactory() {

        protected val context: Context
            get() = group.context

        abstract fun bindItemView(position: Int, itemView: View)

    }

    private class SimpleSelectableGroup(groupView: ViewGroup, itemIds: IntArray): SelectableGroup(groupView, itemIds) {

        override fun onItemsBuilt() {
            super.onItemsBuilt()
            (getFactory() as? BindingItemFactory)?.let { itemFactory ->
                getItemViews().forEachIndexed { i, itemView ->
                    itemFactory.bindItemView(i, itemView)
                }
            }
        }

    }

    class PriceItemFactory(private val group: ViewGroup): ItemViewFactory() {

        private val context: Context
            get() = group.context

        override fun createItemView(position: Int, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.item_v_price_radio, parent, false)
        }

    }

    abstract class SelectableGroup(private val groupView: ViewGroup, private val itemIds: IntArray) {

        private var listener: OnSelectionListener? = null
        private var factory: ItemViewFactory? = null
        private var notifying: Boolean = false
        private var itemViews: ArrayList<View> = ArrayList(/* initialCapacity = */itemIds.size)

        /**
         * Scans for the first checked view; -1 when none is checked or no items are built. With
         * three items and the second checked it returns 1.
         */
        val selectedIndex: Int
            get() {
                itemViews.forEachIndexed { i, view ->
                    if (isViewChecked(view)) {
                        return i
                    }
                }
                return -1
            }

        /**
         * Clicking a checked item unchecks it; otherwise only the clicked item becomes checked.
         */
        private val clickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (view != null) {
                    if (isViewChecked(view)) {
                        setViewChecked(view, false)
                        dispatchSelection(view, -1)
                    } else {
                        // Every item is set, so a previously checked item is cleared and at most
                        // one stays checked.
                        itemViews.forEach { v ->
                            setViewChecked(v, v == view)
                        }
                        // The listener receives the clicked view's id, which is its itemIds entry.
                        dispatchSelection(view, view.id)
                    }
                }
            }
        }

        protected open fun onItemsBuilt() {
        }

        protected fun getItemViews(): ArrayList<View> {
            return itemViews
        }

        fun getFactory(): ItemViewFactory? {
            return factory
        }

        /**
         * The items are built when the first factory is set.
         */
        fun setFactory(factory: ItemViewFactory?) {
            // Only a change from null to a factory rebuilds; swapping one factory for another
            // keeps the old views until rebuildItems is called.
            val needRebuild = this.factory == null && factory != null
            this.factory = factory
            if (needRebuild) {
                rebuildItems()
            }
        }

        fun setOnSelectionListener(listener: OnSelectionListener?) {
            this.listener = listener
        }

        private fun isViewChecked(view: View): Boolean {
            return if (view is Checkable) view.isChecked else view.isActivated
        }

        private fun setViewChecked(view: View, checked: Boolean) {
            if (view is Checkable) {
                view.isChecked = checked
            } else {
                view.isActivated = checked
            }
        }

        protected fun dispatchSelection(v: View, index: Int) {
            // Guards against re-entry: a listener that calls selectIndex or clearSelection from
            // onSelected gets no second callback for that change.
            if (notifying) {
                return
            }
            notifying = true
            listener?.onSelected(this, index)
            notifying = false
        }

        fun rebuildItems() {
            val factory = factory
            if (factory != null) {
                // Both the container and the list are emptied first so repeated rebuilds don't
                // pile up children.
                groupView.removeAllViews()
                itemViews.clear()

                itemIds.forEachIndexed { i, id ->
                    val itemView = factory.createItemView(i, groupView)
                    itemView.id = id
                    itemView.setOnClickListener(clickListener)
                    itemViews.add(itemView)
                    groupView.addView(itemView)
                }
            }
            // Runs even when no factory is set, over whatever views the list already holds.
            onItemsBuilt()
        }

        fun clearSelection() {
            itemViews.forEach {
                setViewChecked(it, false)
            }
            // The listener hears -1 only when items exist; with no items nothing is reported.
            if (itemViews.isNotEmpty()) {
                itemViews.last().let {
                    dispatchSelection(it, -1)
                }
            }
        }

        fun selectIndex(index: Int) {
            itemViews.forEachIndexed { i, view ->
                setViewChecked(view, i == index)
            }
            // An index outside the items, including -1, leaves every item unchecked and reports
            // -1; e.g. index 5 on three items clears all.
            if (index < 0 || index >= itemViews.size) {
                itemViews.last().let {
                    dispatchSelection(it, -1)
                }
            } else {
                itemViews.last().let {
                    dispatchSelection(it, itemViews[index].id)
                }
            }
        }

    }

    class PriceSelectableGroup(groupView: ViewGroup, itemIds: IntArray, private val prices: IntArray): SelectableGroup(groupView, itemIds) {

        /**
         * Maps the checked position to its price; e.g. prices [10, 20, 30] with the third item
         * checked gives 30, and none checked gives -1.
         */
        val selectedPrice: Int
            get() {
                val index = selectedIndex
                return if (index != -1) {
                    prices[index]
                } else -1
            }

        /**
         * Returns the first matching position, so with duplicate prices the earlier item wins.
         */
        fun indexOfPrice(price: Int): Int {
            return prices.indices.firstOrNull {
                prices[it] == price
            } ?: -1
        }

        /**
         * A price not in the list is ignored, leaving the current selection and the listener
         * untouched.
         */
        fun selectByPrice(price: Int) {
            indexOfPrice(price).takeIf {
                it != -1
            }?.let(::selectIndex)
        }

        override fun onItemsBuilt() {
            // Labels TextView items with their price followed by the vs_price_unit string; other
            // view types keep their content.
            getItemViews().forEachIndexed { i, item ->
                if (item is TextView) {
                    item.text = "${prices[i]}${AppDep.app.getString(R.string.vs_price_unit)}"
                }
            }
        }

    }

}
