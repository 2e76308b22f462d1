/*
 * Loads exhibits page by page from an Observable that subclasses supply, and reports them to an
 * ExhibitView. loadData resets the PageCursor on refresh, cancels any running load and requests
 * the cursor's next index. It advances the cursor as each page arrives, then sends rows,
 * completion or mapped errors on the main thread. Item actions are delegated to the injected
 * ExhibitItemActions.
 */
package bric.blueberry.live.ui.exhibition

import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.api.PageCursor
import bric.blueberry.live.model.Exhibit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.ExecutionException

abstract class RxApiExhibitPresenter(
        val view: ExhibitView,
        private val epp: ExhibitItemActions
) : ExhibitPageView, ExhibitItemActions by epp {

    private val pager = PageCursor()
    private var loading: Disposable? = null
    /**
     * True only while a subscription is held and not disposed; doFinally sets it back to null.
     */
    override val isLoading: Boolean get() = loading?.isDisposed == false

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {}
    override fun unsubscribe() {
        loading.disposeIfActive()
    }

    abstract fun loadWithRxApi(nextPage: Int): Observable<PagedResult<Exhibit>>

    override fun loadData(refresh: Boolean) {
        if (refresh) {
            pager.reset()
        }
        // Returns without touching the view once the cursor reports no further page.
        if (!pager.hasNext()) return
        // Disposes the previous load so an older request stops advancing the shared cursor.
        loading.disposeIfActive()
        loading = loadWithRxApi(pager.nextIndex())
                .doOnNext(PageAdvancer(pager))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    loading = null
                }
                .subscribeObservable(onComplete = {
                    view.onCompleted()
                }, onError = { e ->
                    var error = e
                    if (e !is ErrorCodeException && e is Exception) {
                        // Unwrap an ExecutionException and map to an API error where possible
                        val cause = if (e is ExecutionException) e.cause ?: e else e
                        // ErrorCodeException and non-Exception throwables pass through unchanged;
                        // otherwise the unwrapped cause is mapped, keeping the original error if
                        // mapping gives null.
                        ApiErrors.toApiException(cause)?.let { error = it }
                    }
                    view.onTerminated(true, error)
                }) { s ->
                    s.rows?.let {
                        // A page with null rows shows nothing and skips onTerminated.
                        view.showExhibits(refresh, it.toMutableList())
                        view.onTerminated(false, null)
                    }
                }
    }
}
