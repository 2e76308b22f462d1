/*
 * Thin extension aliases for the share screens: binding views under shorter names, an io scheduler
 * for page loads, a count formatter that falls back to the raw text, and an Rx subscribe with
 * named callbacks. Each one delegates directly and keeps no state.
 */
package bric.blueberry.live.ui.user.share

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bric.blueberry.app.binding.LayoutShareDetailBinding
import bric.blueberry.app.binding.TabPagerBinding
import bric.blueberry.live.api.PageLoadingMix
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.kt.subscribeKt

// The share layouts' views under their view ids.
internal val LayoutShareDetailBinding.list: RecyclerView
    get() = recyclerView

/**
 * Named after what the share detail layout uses it for: pull-to-refresh plus the loading and error
 * states.
 */
internal val LayoutShareDetailBinding.refresher: SwipeRefreshLoadingStateLayout
    get() = refreshLayout

internal val TabPagerBinding.viewPager: ViewPager
    get() = pager

/**
 * Pages are requested off the main thread.
 */
internal val PageLoadingMix.scheduler: Scheduler
    get() = Schedulers.io()

/**
 * Formats a count held as text; text that is not a whole number is kept as it is.
 */
internal fun PaymentChannels.formatCount(count: String): String =
        count.toIntOrNull()?.let { formatCount(it) } ?: count

/**
 * subscribeObservable under the callback names the share presenters use: doOnLoaded runs when the
 * stream completes, doOnError on an error, doOnNext for each item.
 */
internal fun <T> io.reactivex.Observable<T>.subscribeObservable(
        doOnLoaded: (() -> Unit)? = null,
        doOnError: ((Throwable) -> Unit)? = null,
        doOnNext: (T) -> Unit
): io.reactivex.disposables.Disposable {
    // subscribeKt takes its callbacks by position: null first, then error, completion and next;
    // swapping doOnError and doOnLoaded here would send them to the wrong events.
    return subscribeKt(null, doOnError, doOnLoaded, doOnNext)
}
