/*
 * Shows a list of queue entries in a bottom sheet and lets an admin or an eligible user act on
 * each entry through a presenter. The presenter is injected through setPresenter, subscribed in
 * onActivityCreated and unsubscribed in onDestroyView, so setPresenter must run before the
 * activity is created. Each loaded list goes to onQueueLoaded, which builds the adapter on the
 * first call and swaps its items afterwards. Clicks in a row call the presenter and remove the row
 * from the adapter right away, without waiting for a result. After every load or click, the header
 * text is rebuilt from the adapter's item count.
 */
package bric.blueberry.live.ui.lives.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.ItemMicQueueBinding
import bric.blueberry.app.binding.LayoutMicQueueBinding
import bric.blueberry.live.model.MicQueueItem
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui2.UiHelper
import org.jetbrains.anko.withAlpha as a
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.adapter.BaseViewHolder
import xyz.welnolix.android.base.view.shape.ShapeDivider

/**
 * 排麦
 */
class MicQueueFragment : LiveBottomSheetFragment(), MicQueueContract.View {

    /**
     * Read on every bind and every click, so changing it affects only rows bound after the change,
     * plus all later clicks.
     */
    var isAdmin = false
    private lateinit var presenter: MicQueueContract.Presenter

    @SuppressLint("SetTextI18n")
    private fun syncQueue() {
        // With three entries, the header reads as the title followed by " (3)". An empty queue
        // shows only the title.
        if (adapter.isEmpty) {
            binding.emptyView.setText(R.string.title_mic_queue)
        } else {
            val sb = buildString {
                append(resources.getText(R.string.title_mic_queue))
                append(" (")
                append(adapter.itemCount)
                append(')')
            }
            binding.emptyView.text = sb
        }
    }

    private lateinit var adapter: Adapter
    override fun onQueueLoaded(data: MutableList<MicQueueItem>) {
        // The adapter exists only after the first load. If the fragment has no context at that
        // point, the data is dropped and the list stays unset until a later load.
        if (!::adapter.isInitialized) {
            val context = context ?: return
            adapter = Adapter(context, data)
            binding.list.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = this@MicQueueFragment.adapter
                addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                    setDrawable(ShapeDivider(1).apply {
                        setColor(ScreenLayout.ColorPalette.getPrimaryColor().a(47))
                    })
                })
            }
        } else {
            // Later loads replace the adapter's contents and keep the same list setup.
            adapter.setItems(data)
        }
        syncQueue()
    }

    /**
     * Returns null until the first load has created the adapter.
     */
    override fun getDiplayListData(): MutableList<MicQueueItem>? {
        return if (::adapter.isInitialized) adapter.items else null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    private lateinit var binding: LayoutMicQueueBinding
    override fun onCreateBottomContent(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        binding = LayoutMicQueueBinding.inflate(inflater, container, false)
        binding.refresher.setOnRefreshListener { presenter.refresh() }
        return binding.root
    }

    override fun setPresenter(presenter: MicQueueContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Passes null in place of the adapter while no load has finished yet. The same applies to
     * startLoading.
     */
    override fun stopLoading(withError: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(
            binding.refresher, withError, if (::adapter.isInitialized) adapter else null
        )
    }

    override fun startLoading() {
        UiHelper.bindLoadingState(
            binding.refresher, if (::adapter.isInitialized) adapter else null
        )
    }

    private inner class Holder(private val binding: ItemMicQueueBinding) :
        BaseViewHolder<MicQueueItem>(binding.root), View.OnClickListener {

        override fun bind(item: MicQueueItem, position: Int) {
            binding.setMicQueueItem(item)
            // Visibility is reset on every bind because recycled rows keep the state of the row
            // they last showed.
            if (isAdmin) {
                binding.positive.visibility = View.VISIBLE
                binding.positive.setText(R.string.tip_upmic)
                binding.negative.visibility = View.VISIBLE
            } else {
                binding.positive.visibility = View.GONE
                binding.negative.visibility = View.GONE
            }
            // Runs after the admin branch, so for an eligible entry the positive button is shown
            // with the cancel label, even for an admin.
            if (item.isUserEligible()) {
                binding.positive.visibility = View.VISIBLE
                binding.positive.setText(R.string.btn_cancel)
            }
            binding.negative.setOnClickListener(this)
            binding.positive.setOnClickListener(this)
            binding.executePendingBindings()
        }

        override fun onClick(v: View) {
            val positive = v == binding.positive
            val adapterPosition = adapterPosition
            // The holder may already be detached or removed, and then it has no valid adapter
            // position to act on.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val item = adapter.getItemAt(adapterPosition) ?: return
            if (isAdmin) {
                if (positive) {
                    // An entry with no seat is checked as seat id 0.
                    if (presenter.isSeatOccupied(item.seat?.id ?: 0)) {
                        showToast("麦位(${item.seatId})上已有人")
                    } else {
                        presenter.assignSeat(item)
                        // The row is removed only when the seat was free. A toast leaves the row
                        // in place.
                        adapter.removeItemAt(adapterPosition)
                    }
                } else {
                    presenter.kickFromQueue(item)
                    adapter.removeItemAt(adapterPosition)
                }
            } else if (item.isUserEligible()) {
                if (positive) {
                    presenter.joinQueue(item)
                    adapter.removeItemAt(adapterPosition)
                }
            }
            syncQueue()
            // Ends any refresh indicator once the last row is removed locally.
            if (adapter.isEmpty) stopLoading(false, null)
        }
    }

    private inner class Adapter(context: Context, list: MutableList<MicQueueItem>) :
        BaseRecyclerAdapter<Holder, MicQueueItem>(context, list) {
        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Rows with no item at their position are left unbound.
            val item = getItemAt(position) ?: return
            holder.bind(item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemMicQueueBinding.inflate(inflater, parent, false))
        }
    }

    companion object
}
