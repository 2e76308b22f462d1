/*
 * Shows a bottom panel with a title, an OK button and a child list of LiteItem rows built from a
 * LiteListCreator, and reports the chosen rows through OnLiteSelectedCallback. newInstance wires a
 * LiteItemFragment to this host, onActivityCreated adds that child through the fragment manager,
 * and onAddFragmentViews places its view in rootLayout. In single-select mode a tap on a new row
 * goes through onItemSelectedChanged, which reports it and dismisses the panel. In multi-select
 * mode the OK button reports every ticked row. showAndObserver turns that one report into an
 * Observable that emits once and completes.
 */
package bric.blueberry.live.ui.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.ListSelItemBinding as ItemListSelBinding
import bric.blueberry.app.binding.BottomListSelectorBinding as LayoutBottomListSelectorBinding
import bric.blueberry.live.ui2.SimpleRefreshListFragment
import bric.blueberry.live.ui.lives.views.AbsBottomEmFragment
import bric.blueberry.live.ui2.ScreenLayout as ScreenUtils
import org.jetbrains.anko.dip
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.removeFromParent

class ListSelectFragment : AbsBottomEmFragment() {

    private lateinit var binding: LayoutBottomListSelectorBinding
    /**
     * Supplies the rows: loadData reads count and calls getItem for each index 0 until count on an
     * IO dispatcher thread, once per LiteItemFragment instance, and initialPosition only affects
     * the scroll after a refresh fill.
     */
    abstract class LiteListCreator {
        abstract val count: Int
        open val initialPosition: Int get() = 0
        abstract fun getItem(position: Int): LiteItem
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
    }

    /**
     * selected is read at load time to seed the single selection and is then flipped in place by
     * row taps, so these objects carry the live selection state.
     */
    class LiteItem(val text: CharSequence, var selected: Boolean)

    private var title: CharSequence = ""

    /**
     * Holds only the latest subscriber's Callback, since each subscription overwrites it; it stays
     * null when the panel is shown without showAndObserver, and then selections reach no one.
     */
    private var callback: OnLiteSelectedCallback? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.title.text = title
        // Reads the selection before dismiss, which tears down the panel along with the child
        // list.
        binding.ok.setOnClickListener {
            (itemFragment as? LiteItemFragment)?.run {
                callback?.onItemsSelected(selectedItems)
            }
            dismiss()
        }
        // When the panel was built without newInstance, the fallback child has no creator and
        // multiSelect is false, so it loads an empty list and the OK button is hidden.
        if (!this::itemFragment.isInitialized) {
            itemFragment = LiteItemFragment()
        }
        (itemFragment as? LiteItemFragment)?.let {
            if (!it.multiSelect) {
                binding.ok.visibility = View.GONE
            }
        }
        // checkFragments accepts only LiteItemFragment, and onAddFragmentViews moves that
        // fragment's view into rootLayout.
        fragmentManager?.run {
            beginTransaction().apply {
                add(itemFragment, "items")
            }.commit()
        }
    }

    fun interface OnLiteSelectedCallback {
        fun onItemsSelected(items: List<LiteItem>)
    }

    private lateinit var itemFragment: MajorFragment

    override fun onRemoveFragmentViews(fm: FragmentManager, f: Fragment) {
        // Detaches the child's view from whatever parent holds it, the reverse of
        // onAddFragmentViews.
        f.view?.removeFromParent()
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutBottomListSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun showAndObserver(fragmentManager: FragmentManager?, tag: String): Observable<List<LiteItem>> {
        // Throws if fragmentManager is null. The callback is set only when the returned Observable
        // is subscribed, so a selection made before subscription is not delivered.
        show(fragmentManager!!, tag)
        return SelectedObservable(this).compose(bindUntilDestroy())
    }

    private class SelectedObservable(private val host: ListSelectFragment) : Observable<List<LiteItem>>() {
        /**
         * The Callback is handed to onSubscribe first, so disposing the subscription can later
         * clear host.callback.
         */
        override fun subscribeActual(observer: Observer<in List<LiteItem>>) {
            with(Callback(host, observer)) {
                observer.onSubscribe(this)
                host.callback = this
            }
        }

        class Callback(
            private val host: ListSelectFragment,
            private val ob: Observer<in List<LiteItem>>
        ) : MainThreadDisposable(), OnLiteSelectedCallback {

            override fun onItemsSelected(items: List<LiteItem>) {
                // Emits the list and then completes, so each subscriber gets at most one value;
                // once disposed, the selection is ignored.
                if (!isDisposed) {
                    ob.onNext(items)
                    ob.onComplete()
                }
            }

            override fun onDispose() {
                // Clears the field only if no newer subscriber has replaced this callback, so
                // disposing an old subscription does not cut off a new one; MainThreadDisposable
                // runs this on the main thread.
                if (host.callback == this) {
                    host.callback = null
                }
            }
        }

    }

    companion object {
        fun newInstance(
            title: CharSequence, multiSelect: Boolean, creator: LiteListCreator
        ) = ListSelectFragment().apply fragment@{
            // The child fragment and the title are assigned as fields before the panel is shown;
            // onActivityCreated later reads both.
            itemFragment = LiteItemFragment().apply {
                this.creator = creator
                this.multiSelect = multiSelect
                this.host = this@fragment
            }
            this.title = title
        }
    }

    class LiteItemFragment : SimpleRefreshListFragment<LiteItem, SimpleRefreshListFragment.SimpleDataAdapter<LiteItemFragment.Holder, LiteItem>>() {

        // Current selection when only one item may be selected
        private class SingleSelection {
            var selectedItem: LiteItem? = null
            var selectedIndex : Int = -1
        }

        var multiSelect = false
        /**
         * Single mode returns the tracked item, or an empty list before any choice. Multi mode
         * scans the adapter's rows for ticked ones, or returns empty if the adapter has no data
         * yet.
         */
        val selectedItems: List<LiteItem> get() = if (!multiSelect) {
            selection.selectedItem?.let { listOf(it) } ?: emptyList()
        } else {
            adapter.data?.filter { it.selected }?.toList() ?: emptyList()
        }

        var creator : LiteListCreator? = null
        var host : ListSelectFragment? = null

        lateinit var data : MutableList<LiteItem>
        private val selection = SingleSelection()

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            loadData(true)
        }

        override fun initLayout() {
            super.initLayout()
            // Pull-to-refresh is turned off because the list is loaded only once and loadData
            // ignores non-refresh calls.
            refresher.isEnabled = false
        }

        override fun fillData(refresh: Boolean, data: List<LiteItem>) {
            super.fillData(refresh, data)
            if (refresh) {
                // Zero, the default, and negative positions skip the scroll.
                creator?.initialPosition?.takeIf { it > 0 }?.let {
                    list.scrollToPosition(it)
                }
            }
        }

        override fun loadData(refresh: Boolean) {
            if (!refresh) return
            scope.launch {
                showLoading()
                withContext(Dispatchers.IO) {
                    // data is built only once per instance, so a later refresh re-fills the list
                    // from the same objects and keeps their selected flags.
                    if (!this@LiteItemFragment::data.isInitialized) {
                        val creator = creator
                        if (creator != null) {
                            data = ArrayList(creator.count)
                            (0 until creator.count).forEach {
                                val item = creator.getItem(it)
                                // If several items start selected, the last one wins: with items 2
                                // and 5 ticked, selectedIndex becomes 5 and single mode reports
                                // only item 5, while item 2 still shows as ticked.
                                if (item.selected) {
                                    selection.selectedIndex = it
                                    selection.selectedItem = item
                                }
                                data.add(item)
                            }
                        } else {
                            data = ArrayList()
                        }
                    }
                    return@withContext data
                }
                fillData(refresh, data)
                onTerminated(false, null)
            }
        }

        inner class Holder(binding: ItemListSelBinding) : SimpleDatabindingHolder<LiteItem, ItemListSelBinding>(binding) {
            init {
                itemView.setOnClickListener {
                    // Ignores taps while the row has no adapter position, for example while it is
                    // being removed.
                    val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                    binding.item?.let {
                        val selected = !it.selected
                        // In single mode a tap on the row that is already selected would untick
                        // it, so it returns early and the choice can only move, never be cleared.
                        // A tap on another row first unticks the previous one: with item 1
                        // selected, tapping item 3 clears item 1 and redraws index 1, then ticks
                        // item 3 and sets selectedIndex to 3.
                        if (!multiSelect) {
                            if (selected) {
                                // 普通模式下：未选中项只能分别选择一项
                                selection.selectedItem?.let { selected ->
                                    selected.selected = false
                                    adapter.notifyItemChanged(selection.selectedIndex)
                                }
                            } else {
                                return@setOnClickListener
                            }
                        }
                        it.selected = selected
                        // In multi mode selection is overwritten too, even on an untick, but
                        // selectedItems does not read it there.
                        selection.selectedItem = it
                        selection.selectedIndex = position
                        adapter.notifyItemChanged(position)
                        // In single mode the host reports the new choice and dismisses; in multi
                        // mode it does nothing.
                        host?.onItemSelectedChanged(it, position)
                    }
                }
            }

            override fun bind(item: LiteItem, position: Int) {
                binding.item = item
                binding.executePendingBindings()
            }
        }

        override fun onCreateAdapter(
            refresh: Boolean,
            data: List<LiteItem>
        ): SimpleDataAdapter<Holder, LiteItem> {
            // context!! requires the fragment to be attached when the adapter is created.
            return SimpleDataAdapter(context!!, data, object : SimpleDataAdapter.HolderCreator<Holder> {
                override fun createHolder(
                    inflater: LayoutInflater,
                    parent: ViewGroup,
                    position: Int
                ): Holder {
                    val binding = ItemListSelBinding.inflate(inflater, parent, false)
                    return Holder(binding)
                }
            })
        }

    }

    /**
     * Runs after each row tap, once selection has been updated, so selectedItems already holds the
     * newly tapped item.
     */
    fun onItemSelectedChanged(item: LiteItem, position: Int) {
        (itemFragment as? LiteItemFragment)?.run {
            if (!multiSelect) {
                callback?.onItemsSelected(selectedItems)
                dismiss()
            }
        }
    }

    override fun checkFragments(fragment: Fragment): Boolean {
        return fragment is LiteItemFragment
    }

    override fun onAddFragmentViews(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        f.view?.let {
            binding.rootLayout.addView(it)

            (it.layoutParams)?.run {
                // Height is the smaller of nine 48dp rows and half the screen height; at 3x
                // density 9 × 144 = 1296 px against half of a 2400 px screen, 1200 px, gives 1200.
                height = min(it.context.dip(48) * 9, (ScreenUtils.getScreenHeight() * 0.5f).roundToInt())
                width = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = this
                it.requestLayout()
            }
        }
    }

}
