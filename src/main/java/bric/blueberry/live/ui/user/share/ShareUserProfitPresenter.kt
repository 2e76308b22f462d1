/*
 * Loads share profits page by page, 20 rows per request, into a view that can append or replace.
 * PageLoadingMix holds the paging state: the next page number, whether more pages exist, and the
 * in-flight request. subscribe and refresh both restart from the first page through loadProfit.
 * dataFetcher is open, so a subclass can swap the data source and keep this paging flow.
 */
package bric.blueberry.live.ui.user.share

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PageLoadingMix
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.ShareProfit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import xyz.welnolix.android.kt.subscribeObservable

open class ShareUserProfitPresenter(
    val view: ShareDetailContract.View
) : ShareDetailContract.Presenter {

    init {
        view.setPresenter(this)
    }

    protected val pager: PageLoadingMix = PageLoadingMix()

    open fun dataFetcher(page: Int): Observable<MutableList<ShareProfit>> {
        // The pager's transformer is applied to the raw paged response, before ProfitListMapper
        // strips it down to its rows.
        return AppDep.appc.api
            .getInviteDetails(1, page, 20).compose(pager.pagerMarker2())
            .map(ProfitListMapper)
    }

    override fun isLoading(): Boolean {
        return pager.isLoading()
    }

    override fun unsubscribe() {

    }

    override fun loadProfit(refresh: Boolean) {
        // Calls made while a request is in flight are dropped. A refresh resets the pager; a
        // load-more with no next page stops here.
        if (isLoading()) {
            return
        }
        if (refresh) {
            pager.reset()
        } else if (!pager.hasNext()) {
            return
        }

        // pager.dispose runs in doOnTerminate, so the pager is told both when the request
        // completes and when it fails.
        val dp = dataFetcher(pager.next)
            .compose(view.bindUntilEvent())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { pager.dispose() }
            .subscribeObservable(
                doOnLoaded = { view.finishLoading() },
                doOnError = { view.setLoading(true, it) },
                doOnNext = {
                    view.showProfits(refresh, it)
                    view.setLoading(false, null)
                })
        // The subscription is stored on the pager after it is created, so a later loadProfit can
        // see this request.
        pager.loading = dp
    }

    override fun subscribe() {
        loadProfit(true)
    }

    override fun refresh() {
        loadProfit(true)
    }


    private object ProfitListMapper : Function<PagedResult<ShareProfit>, MutableList<ShareProfit>> {
        override fun apply(it: PagedResult<ShareProfit>): MutableList<ShareProfit> {
            // Null rows become an empty list, so showProfits never receives null.
            return it.rows?.toMutableList() ?: mutableListOf()
        }
    }

}
