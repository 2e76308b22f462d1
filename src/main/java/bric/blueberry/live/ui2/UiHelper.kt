/*
 * Helpers for list screens: they drive a swipe-refresh loading layout from whether a RecyclerView
 * adapter has items, format millisecond durations to half-minute steps, and turn dates into
 * relative text. Call bindLoadingState when a load starts and bindLoadingStopState when it ends.
 * Date formatting uses lazily built shared SimpleDateFormat instances and a "now" value held in an
 * IntervalData.
 */
package bric.blueberry.live.ui2

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import java.text.SimpleDateFormat
import java.util.Date
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.utils.IntervalData

object UiHelper {

    private val apiFormatterLazy = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }
    private val mdFormatterLazy = lazy { SimpleDateFormat("MM-dd") }
    private val ymdFormatterLazy = lazy { SimpleDateFormat("yyyy-MM-dd") }
    // Caches the current time for one minute
    private val nowCache = IntervalData<Date>(60 * 1000L)


    fun bindLoadingState(
        loadState: SwipeRefreshLoadingStateLayout,
        adapter: RecyclerView.Adapter<*>?
    ) {
        // Elvis binds tighter than <=, so a null adapter or one with no items counts as empty.
        val data = if (adapter is BaseRecyclerAdapter<*, *>) {
            adapter.isEmpty
        } else adapter?.itemCount ?: 0 <= 0

        if (adapter == null || data) {
            loadState.setRefreshing(true)
        }
    }

    fun bindLoadingStopState(
        loadState: SwipeRefreshLoadingStateLayout,
        error: Boolean,
        adapter: RecyclerView.Adapter<*>?
    ): Boolean {
        loadState.setRefreshing(false)
        val data = if (adapter is BaseRecyclerAdapter<*, *>) {
            adapter.isEmpty
        } else adapter?.itemCount ?: 0 <= 0
        // An adapter that already has items keeps its list shown and gets false; otherwise the
        // error or empty view is chosen and true is returned.
        if (adapter != null && !data) {
            return false;
        }
        if (error) {
            loadState.showError()
        } else if (data) {
            loadState.showEmpty()
        }
        return true;
    }

    /**
     * Seconds round up to half minutes, e.g. 125000 ms gives minute 2, second 5, so "02:30", while
     * 95000 ms gives second 35, so "02:00".
     */
    fun formatHalfHour(dt: Long): String {
        val minute = dt / 1000 / 60
        val second = dt / 1000 % 60
        return if (second > 30) {
            val m = minute + 1;
            val sm = if (m < 10) "0$m" else "$m"
            "$sm:00"
        } else if (second > 0) {
            val sm = if (minute < 10) "0$minute" else "$minute"
            "$sm:30"
        } else {
            val sm = if (minute < 10) "0$minute" else "$minute"
            "$sm:00"
        }
    }

    /**
     * Same rounding as formatHalfHour but as bare minutes, e.g. 150000 ms gives "2.5" and 170000
     * ms gives "3".
     */
    fun formatDurationInMinute(del: Long): String {
        val minute = del / 1000 / 60
        val second = del / 1000 % 60
        return if (second > 30) {
            "${minute + 1}"
        } else if (second > 0) {
            "$minute.5"
        } else {
            "$minute"
        }
    }

    fun getDateApiFormatter2(): SimpleDateFormat {
        return apiFormatterLazy.value
    }

    fun getDateMDFormatter2(): SimpleDateFormat {
        return mdFormatterLazy.value
    }

    fun getDateYMDFormatter2(): SimpleDateFormat {
        return ymdFormatterLazy.value
    }

    fun getNow(): Date {
        // The cached Date is reused until IntervalData gives null, and then a fresh one is stored.
        var date = nowCache.value
        if (date != null) return date
        date = Date()
        nowCache.value = date
        return date
    }

    fun parseApiDate(datetime: String): Date {
        // A string SimpleDateFormat cannot parse throws ParseException, and a null result fails on
        // !!.
        return getDateApiFormatter2().parse(datetime)!!
    }

    fun formatDateUntilNow(date: Date): String {
        // Timestamps within one minute of the epoch give an empty string.
        if (date.time < 1000 * 60) return ""

        val context: Application = AppDep.Companion.get().application
        val nowDate = getNow()
        var diff = (nowDate.time - date.time) / 1000 / 60
        // Future dates also fall here and read as "just".
        if (diff <= 0) {
            return context.getString(R.string.date_just)
        }
        if (diff < 60) {
            return context.getString(R.string.date_minute, diff)
        }
        // Hours are truncated, e.g. 150 minutes gives 2.
        diff = maxOf(diff / 60, 1)
        if (diff < 24) {
            return context.getString(R.string.date_hour, diff)
        }

        // From 24 hours on, the date prints as month-day in the same year, otherwise with the
        // year.
        if (nowDate.year == date.year) {
            return getDateMDFormatter2().format(date)
        } else {
            return getDateYMDFormatter2().format(date)
        }
    }


}
