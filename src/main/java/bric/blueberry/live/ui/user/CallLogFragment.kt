/*
 * Shows a paged, pull-to-refresh list of call records that are fetched from the API 12 at a time,
 * with each record drawn by a data-binding holder. onActivityCreated starts the first refresh.
 * loadData skips overlapping loads, advances the pager and hands each batch to fillData on the
 * main thread. Each holder turns the numeric status into a label and colour. When a record has no
 * opposite user, the holder fetches it and rebinds only if it still shows that same record.
 */
package bric.blueberry.live.ui.user

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.ItemCallLogBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.CallRecord
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.SimpleRefreshListFragment
import bric.blueberry.live.ui2.UI
import bric.blueberry.live.ui2.DividerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.view.shape.ShapeDivider
import xyz.welnolix.android.base.view.shape.ShapeDrawable
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.ExecutionException

class CallLogFragment : SimpleRefreshListFragment<CallRecord, SimpleRefreshListFragment.SimpleDataAdapter<CallLogFragment.CallLogHolder, CallRecord>>() {

    override fun configDefaultRecycleView() {
        super.configDefaultRecycleView()
        // Padding on all four sides, with clipToPadding off, keeps a margin around the first and
        // last cards while the items still scroll through the padded area.
        recyclerView.setPadding(DividerHelper.dividerSize(), DividerHelper.dividerSize(), DividerHelper.dividerSize(), DividerHelper.dividerSize())
        recyclerView.setClipToPadding(false)
        // replace the default decorations with a spaced divider
        for (i in recyclerView.getItemDecorationCount() - 1 downTo 0) {
            // Removing from the highest index down keeps the remaining indices valid while the
            // loop runs.
            recyclerView.removeItemDecorationAt(i)
        }
        recyclerView.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL).apply {
            val shape = ShapeDivider(DividerHelper.dividerSize())
            shape.width = 0
            setDrawable(shape)
        })
    }

    override fun loadData(refresh: Boolean) {
        // Returning while a request is in flight stops two requests from asking for the same
        // nextIndex.
        if (isLoading()) {
            return
        }
        if (refresh) {
            // The reset comes before the hasMore check, so a refresh can start again at the first
            // page even after the last page was reached.
            pager.reset()
        }
        if (!pager.hasMore()) {
            return
        }
        // A null rows field becomes an empty list, so fillData and stopLoading still run and the
        // loading state is cleared.
        pager.loading = AppDep.appc.getApi()
                .getCallRecords(pager.nextIndex(), 12)
                .compose(bindToLifecycle())
                .compose(pager.pagerMarker2())
                .map { it.rows?.toMutableList() ?: ArrayList<CallRecord>() }
                .doOnNext { list ->
                    for (item in list) {
                        // This runs before observeOn, so it executes on the request's thread
                        // rather than the main thread.
                        item.bindOppositeUser()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { pager.loading = null }
                .subscribeObservable({
                    startLoading()
                }, {
                    // An ErrorCodeException passes through unchanged. Other Exceptions go through
                    // ApiErrors, with an ExecutionException first unwrapped to its cause. A
                    // Throwable that is not an Exception gives null, and the raw throwable is
                    // reported instead.
                    val apiException = if (it is ErrorCodeException) {
                        it
                    } else if (it !is Exception) {
                        null
                    } else {
                        ApiErrors.toApiException(if (it is ExecutionException && it.cause != null) it.cause!! else it)
                    }
                    stopLoading(true, apiException ?: it)
                }) {
                    // Data is filled before stopLoading, so the new rows are already in place when
                    // the loading state ends.
                    fillData(refresh, it)
                    stopLoading(false, null)
                }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? LifecycleActivity)?.let {
            it.window.setBackgroundDrawable(ColorDrawable(0xFFF2F2F2.toInt()))
        }
        setTitle(R.string.title_call_log)
        // The first load is a refresh, so the pager starts from a reset state.
        loadData(true)
    }

    override fun onCreateAdapter(refresh: Boolean, data: List<CallRecord>): SimpleDataAdapter<CallLogHolder, CallRecord> {
        return SimpleDataAdapter(context!!, data, object : SimpleDataAdapter.ViewHolderFactory<CallLogHolder> {
            override fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): CallLogHolder {
                val binding = ItemCallLogBinding.inflate(inflater, parent, false)
                return CallLogHolder(binding)
            }

        })
    }


    inner class CallLogHolder(binding: ItemCallLogBinding) : SimpleDatabindingHolder<CallRecord, ItemCallLogBinding>(binding) {


        init {
            itemView.backgroundDrawable = ShapeDrawable(null, -1).apply {
                cornerRadius = itemView.context.dip(4).toFloat()
            }
            itemView.setOnClickListener {
                // During removal animations a holder can report NO_POSITION, and such clicks are
                // ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                binding.item?.let {
                    // A forward value of zero or less means there is no user page to open.
                    if (it.forward <= 0) {
                        return@setOnClickListener
                    }
                    Intents.instance.showUserInfo(itemView.context, it.forward)
                }
            }
        }

        override fun bind(item: CallRecord, position: Int) {
            binding.item = item
            when (item.status) {
                0 -> {
                    binding.status.text = "已取消"
                    binding.status.setTextColor(0xFFF44336.toInt())
                }
                2 -> {
                    binding.status.text = "已拒绝"
                    binding.status.setTextColor(0xFFF44336.toInt())
                }
                3 -> {
                    // Status 3 with no duration and no income shows the same label and colour as
                    // status 0.
                    if (item.duration > 0 || item.hasIncome) {
                        binding.status.text = item.formatDurationSecond
                        binding.status.setTextColor(UI.Color.textPrimary)
                    } else {
                        binding.status.text = "已取消"
                        binding.status.setTextColor(0xFFF44336.toInt())
                    }
                }
                4 -> {
                    binding.status.text = "繁忙"
                    binding.status.setTextColor(0xFFF44336.toInt())
                }
            }

            // bind opposite user
            if (item.oppositeUser == null) {
                // Any fetch failure becomes null, which leaves the row without a user. The
                // identity check on binding.item drops the result if the holder was recycled to
                // another record while the fetch ran.
                coroutineScope.launch(Dispatchers.Default) {
                    val user = try {
                        UserRepo.getUser(item.forward).awaitFirst()
                    } catch (e: Exception) {
                        null
                    }
                    if (user != null && binding.item === item) {
                        item.oppositeUser = user
                        withContext(Dispatchers.Main) {
                            binding.item = item
                            binding.executePendingBindings()
                        }
                    }
                }
            }
            // Flushing the bindings now means a recycled view shows the new record at once instead
            // of on the next frame.
            binding.executePendingBindings()
        }
    }
}
