/*
 * Shows a paged, pull-to-refresh list of call records fetched from the app API. loadData drives
 * the loading pager: it resets the pager on refresh and requests the next page. It then tidies
 * each record's price and hands the rows to updateData on the main thread, which builds the
 * adapter through onCreateAdapter and binds each row with RecordHolder. The first load runs when
 * the fragment first becomes visible.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.CallRecordBinding as ItemCallRecordBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult as LPagedData
import bric.blueberry.live.model.CallRecord
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.ui2.SimpleRefreshListFragment
import bric.blueberry.live.ui2.SimpleRefreshListFragment.SimpleDataAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.withAlpha
import xyz.welnolix.android.base.view.shape.DividerShape
import xyz.welnolix.android.kt.subscribe2OnStartEndError

class CallRecordFragment : SimpleRefreshListFragment<CallRecord, SimpleDataAdapter<CallRecordFragment.RecordHolder, CallRecord>>() {

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
    }

    /**
     * Returns early once the pager reports no further page, so later calls are ignored; a refresh
     * resets the pager first, so it starts again from the first index.
     */
    override fun loadData(refresh: Boolean) {
        val pager = loadingPager
        if (refresh) pager.reset()
        if (!pager.hasNext()) return // no more data
        // Requests pages of 20 records; the request stays in pager.loading and is bound to the
        // fragment's lifecycle.
        pager.loading = AppDep.appc.getApi().getCallRecords(pager.nextIndex(), 20)
            .compose(bindUntilDestroy<LPagedData<CallRecord>>())
            .compose(pager.pagerMarker2())
            .map {
                // A response with null rows becomes an empty list, so the success path still runs
                // updateData and finishLoading.
                it.rows?.toMutableList() ?: ArrayList<CallRecord>()
            }
            .doOnNext { data ->
                for (record in data) {
                    // Rewrites each record's price in place before it is bound into the
                    // list.
                    record.price = PaymentChannels.stripDotZeroSuffix(record.price)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs on completion, error or disposal alike, so the stored request is always
                // cleared.
                pager.loading = null
            }
            .subscribe2OnStartEndError({
                // The first lambda starts loading, the second reports failure with the throwable,
                // and the trailing one passes the refresh flag and rows to updateData before
                // ending loading without error.
                startLoading()
            }, {
                finishLoading(true, it)
            }) {
                updateData(refresh, it)
                finishLoading(false, null)
            }
    }


    override fun initLayout() {
        super.initLayout()
        // Both empty-view parts are optional, so each is set only if present.
        getEmptyLayout().emptyView.icon?.let {
            it.imageResource = R.drawable.bg_item_divider16
        }
        getEmptyLayout().emptyView.text?.let {
            it.text = getString(R.string.tip_empty_calls_recv)
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        loadData(true)
    }

    /**
     * Requires the fragment to be attached, since context!! throws otherwise; besides returning
     * the adapter, it installs the vertical layout manager, the adapter and a divider decoration
     * on recyclerView.
     */
    override fun onCreateAdapter(refresh: Boolean, data: List<CallRecord>): SimpleDataAdapter<RecordHolder, CallRecord> {
        val context = context!!
        val factory = object : SimpleDataAdapter.ViewHolderFactory<RecordHolder> {
            override fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecordHolder {
                val binding = ItemCallRecordBinding.inflate(inflater, parent, false)
                return RecordHolder(binding)
            }
        }
        val adapter = SimpleDataAdapter(context, data, factory)
        recyclerView.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
        val shape = DividerShape(1)
        // withAlpha replaces the color's alpha byte with 25 out of 255.
        shape.setColor(0x19292A2B.withAlpha(25))
        decoration.setDrawable(shape)
        recyclerView.addItemDecoration(decoration)
        return adapter
    }

    inner class RecordHolder(binding: ItemCallRecordBinding)
        : SimpleRefreshListFragment.SimpleDatabindingHolder<CallRecord, ItemCallRecordBinding>(binding) {

        /**
         * The price is already rewritten in loadData, and the duration is inserted into the
         * call_duration format string.
         */
        override fun bind(item: CallRecord, position: Int) {
            binding.let {
                it.desc.text = item.nickname
                it.date.text = item.time
                it.duration.text = it.duration.context.getString(
                    R.string.call_duration, item.formatDuration
                )
                it.payed.text = item.price
            }
        }
    }
}
