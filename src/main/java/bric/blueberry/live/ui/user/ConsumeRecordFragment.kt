/*
 * Shows the user's recharge records as a paged list that supports pull-to-refresh. The root view
 * is built in code: a SwipeRefreshLoadingStateLayout wrapping a RecyclerView. Records load on
 * first creation, on a swipe refresh, and when the load-more scroll listener fires. loadRecords
 * fetches one page, advances the shared pager, and then either replaces or appends adapter items.
 * The `loading` disposable is non-null only while a request is running, and it is cleared when the
 * stream ends.
 */
package bric.blueberry.live.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.api.PageCursor as Pager
import bric.blueberry.live.model.repo.OrderStatus
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui2.UiHelper
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding
import com.trello.rxlifecycle3.LifecycleTransformer
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.subscribeObservable

class ConsumeRecordFragment : MajorFragment(), SwipeRefreshLayout.OnRefreshListener, LoadingView {
    /**
     * Holds the paging position shared by refresh and load-more requests; a refresh resets it to
     * the first page.
     */
    private val pager = Pager()
    lateinit var list: RecyclerView
    private var adatper: RecordAdapter? = null
    lateinit var refresher: SwipeRefreshLoadingStateLayout
    /**
     * Holds the in-flight page request, which is set null again by doFinally once the stream
     * completes, fails or is disposed.
     */
    private var loading: Disposable? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(R.string.title_deposit_record))
    }

    override fun getLayoutRes(): Int = 0
    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Throws if the fragment is not attached to a context when the view is created.
        val ui = AnkoContext.create(context!!, container, false)
        val layout = AnkoInternals.initiateView(
            AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0),
            SwipeRefreshLoadingStateLayout::class.java
        )
        list = RecyclerView(layout.context).apply {
            id = R.id.list
            verticalPadding = ScreenLayout.divider
            horizontalPadding = ScreenLayout.divider
            // Lets items scroll through the padding area instead of being clipped at its edge.
            clipToPadding = false
            fitsSystemWindows = true
            layoutParams = SwipeRefreshLoadingStateLayout.LayoutParams(matchParent, matchParent)
        }
        layout.addView(list)
        AnkoInternals.addView(ui, layout)
        // The same layout serves as refresh listener host and as the target of the loading and
        // error states.
        refresher = layout
        return ui.view
    }

    override fun initLayout() {
        refresher.setOnRefreshListener(this)
        val loadMore = object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                // Skips load-more while a page request is still running, so pages are not
                // requested twice or appended out of order.
                if (!isLoading()) {
                    loadRecords(false)
                }
            }
        }
        loadMore.attachToRecyclerView(list)
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        loadRecords(true)
    }

    override fun startLoading() {
        // The adapter is null until the first page arrives, and it is passed through as is.
        UiHelper.bindLoadingState(refresher, adatper)
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(refresher, withError, adatper)
    }

    override fun onRefresh() {
        loadRecords(true)
    }

    /**
     * Ends a request with this fragment's view.
     */
    fun <T> adaptWithListener(): LifecycleTransformer<T> = bindUntilDestroy()

    fun isLoading(): Boolean {
        // Copies the mutable property into a local so the null check and isDisposed read the same
        // value.
        val loading = loading
        return loading != null && !loading.isDisposed
    }

    private fun loadRecords(refresh: Boolean) {
        if (refresh) {
            // Cancels any running request so a stale page cannot be appended after the pager goes
            // back to the first page.
            loading?.dispose()
            pager.reset()
        }
        // Once the pager reports no further pages, nothing is requested and the list stays as it
        // is.
        if (!pager.hasNext()) return
        // 20 records per page
        loading = AppDep.appc.getApi().getMyRechargeRecords(
            pager.nextIndex(),
            20
        )
            .compose(adaptWithListener<PagedResult<OrderStatus>>())
            .doOnNext(PageAdvancer(pager))
            .map { result: PagedResult<OrderStatus> ->
                if (result.rows != null)
                    // A null rows field becomes an empty list, so fillData always receives a list.
                    result.rows!!.toMutableList()
                else
                    ArrayList<OrderStatus>()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                // Clearing the field here makes isLoading false again, which re-enables load-more
                // after both success and error.
                loading = null
            })
            .subscribeObservable(
                { startLoading() },
                { e: Throwable -> stopLoading(true, e) }
            ) { records ->
                fillData(refresh, records)
                // The loading state is stopped only after the items are in the adapter, so the
                // view reflects the new data.
                stopLoading(false, null)
            }
    }

    private fun fillData(
        refresh: Boolean,
        date: MutableList<OrderStatus>
    ) {
        // The first page creates the adapter and layout manager. After that, a refresh replaces
        // the items and any other page appends to them.
        if ((null == adatper)) {
            adatper = RecordAdapter(context!!, date)
            list.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
            list.setAdapter(adatper)
        } else if (refresh) {
            adatper?.setItems(date)
        } else {
            adatper?.addItems(date)
        }
    }

    private inner class RecordAdapter constructor(
        context: Context,
        records: MutableList<OrderStatus>
    ) : BaseRecyclerAdapter<RecordHolder, OrderStatus>(context, records) {
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            // Positions with no item are left unbound.
            val item: OrderStatus = getItemAt(position) ?: return
            holder.date.setText(item.date)
            // Pay type codes 1, 2 and 13 select named payment-method strings, and any other code
            // falls back to pay_method_none.
            val payTypeName: String = when (item.payType) {
                1 -> getString(R.string.pay_method_wx)
                2 -> getString(R.string.pay_method_ali)
                13 -> getString(R.string.pay_method_paypal)
                else -> getString(R.string.pay_method_none)
            }
            val skuUnit = getString(R.string.sku_unit)
            // For example, a successful record with amount 100 gives the payment name, " -> ",
            // "100" plus the unit string, and a trailing space. A failed record also appends the
            // pay_error1 text.
            holder.desc.text = payTypeName + " -> " + item.amount + skuUnit + ' '.toString() + (if (item.success) "" else getString(
                R.string.pay_error1
            ))
            // Shows the paid value followed by the pay_unit string.
            holder.payed.text = item.payed.toString() + getString(R.string.pay_unit)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder {
            return RecordHolder(inflater.inflate(R.layout.item_consume_record, parent, false))
        }
    }

    /**
     * Looks up the three text views once per created row view so that binding only sets text.
     */
    private inner class RecordHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.date)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val payed: TextView = itemView.findViewById(R.id.payed)

    }
}
