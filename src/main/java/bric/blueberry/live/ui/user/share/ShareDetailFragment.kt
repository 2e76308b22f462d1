/*
 * Shows a list of ShareProfit rows for either invited casters or invited users, depending on which
 * factory built the fragment. The presenter is subscribed the first time the fragment is visible
 * to the user and unsubscribed when its view is destroyed. Pull-to-refresh and scrolling to the
 * end both go through the presenter's isLoading and setLoading pair, and rows come back through
 * fillData. The first fillData call creates the adapter, layout manager and divider, and later
 * calls reuse them.
 */
package bric.blueberry.live.ui.user.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.ShareDetailItemBinding as ItemShareDetailBinding
import bric.blueberry.app.binding.LayoutShareDetailBinding
import bric.blueberry.live.model.ShareProfit
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui2.UiHelper
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.adapter.BaseViewHolder
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.shape.DividerDrawable as LineDrawable

class ShareDetailFragment : MajorDatabindingFragment(), ShareDetailContract.View {
    private var title: CharSequence = ""
    private lateinit var binding: LayoutShareDetailBinding
    /**
     * This is lateinit and is assigned only in setPresenter, so setPresenter must run before any
     * lifecycle or list callback touches it.
     */
    private lateinit var presenter: ShareDetailContractPresenter

    companion object {
        /**
         * The new instance is passed to a ShareCasterProfitPresenter, and that presenter reference
         * is not kept here. The fragment holds a presenter only once setPresenter is called on it.
         */
        fun newAnchorInstance(): ShareDetailFragment {
            val instance = ShareDetailFragment()
            ShareCasterProfitPresenter(instance)
            instance.title = "邀请的主播"
            return instance
        }

        fun newUserInstance(): ShareDetailFragment {
            val instance = ShareDetailFragment()
            ShareUserProfitPresenter(instance)
            instance.title = "邀请的用户"
            return instance
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding is lateinit and is assigned only in onCreateRootBinding, so the title is copied
        // into it here rather than in the factories.
        binding.shareText = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        presenter.subscribe()
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutShareDetailBinding.inflate(inflater, container, false)

        binding.refresher.setOnRefreshListener {
            // A refresh that starts while a load is running is dropped, and the spinner is hidden
            // at once.
            if (!presenter.isLoading()) {
                presenter.setLoading(true)
            } else {
                binding.refresher.isRefreshing = false
            }
        }
        val loadMoreScrollListener = object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                if (!presenter.isLoading()) {
                    // Load-more passes false where refresh passes true. Nothing happens while a
                    // load is already in progress.
                    presenter.setLoading(false)
                }
            }
        }
        loadMoreScrollListener.attachToRecyclerView(binding.list)
        return binding
    }

    private var adapter: Adapter? = null

    override fun fillData(clear: Boolean, orders: MutableList<ShareProfit>) {
        if (adapter == null) {
            // If no activity is attached, this data is dropped and adapter stays null, so the next
            // fillData call takes this branch again.
            val ft = activity ?: return

            // The first call ignores clear, because the new adapter starts with these orders
            // either way.
            adapter = Adapter(ft, orders)
            binding.list.layoutManager = LinearLayoutManager(ft, RecyclerView.VERTICAL, false)
            binding.list.adapter = adapter
            binding.list.addItemDecoration(DividerItemDecoration(ft, DividerItemDecoration.VERTICAL).apply {
                val dl = LineDrawable(1)
                dl.setColor(0x4D000000)
                dl.setInsets(ScreenLayout.DividerHelper.dividerInset(), 0, ScreenLayout.DividerHelper.dividerInset(), 0)
                this.setDrawable(dl)
            })
        } else {
            if (!clear) {
                adapter?.addItems(orders)
            } else {
                adapter?.setItems(orders)
            }
        }
    }

    /**
     * Ties the presenter's Rx streams to the destruction of this fragment's view.
     */
    override fun <T> bindUntilEvent(): LifecycleTransformer<T> = bindUntilDestroyView()

    override fun setPresenter(presenter: ShareDetailContractPresenter) {
        this.presenter = presenter
    }

    override fun startLoading() {
        // adapter is still null here if fillData has not yet built it.
        UiHelper.bindLoadingState(binding.refresher, adapter)
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(binding.refresher, withError, adapter)
    }

    private inner class Holder(val binding: ItemShareDetailBinding) : BaseViewHolder<ShareProfit>(binding.root) {

        override fun bind(model: ShareProfit, pos: Int) {
            binding.setModel(model)
            binding.executePendingBindings()
        }
    }

    private inner class Adapter(ft: Context, orders: MutableList<ShareProfit>) : BaseRecyclerAdapter<Holder, ShareProfit>(ft, orders) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemShareDetailBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {

            val model = getItemAt(position)
            // A row for which getItemAt returns null is left unbound, so a recycled holder keeps
            // whatever it showed before.
            if (model != null) holder.bind(model, position)
        }
    }
}
