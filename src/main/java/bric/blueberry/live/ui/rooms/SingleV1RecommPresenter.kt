/*
 * Loads rooms from the live API, twelve per page, and feeds them as list items to a
 * RoomListContract view. The constructor registers the presenter with that view. Each loadData
 * call uses the shared pager: it restarts paging on refresh, keeps the running request in
 * page.loading, and clears it when the stream ends. Subclasses can override fetchRooms to page a
 * different source.
 */
package bric.blueberry.live.ui.rooms

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.api.PageLoadingMix
import bric.blueberry.live.api.PagedResult as PagedData
import bric.blueberry.live.model.call.AnchorProfile as VLiveRoom
import bric.blueberry.live.ui2.RoomListContract
import bric.blueberry.live.ui.multitype.CallItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.kt.subscribeObservable

open class SingleV1RecommPresenter(private val view: RoomListContract.View)
    : RoomListContract.Presenter {
    private val page = PageLoadingMix()

    init {
        view.setPresenter(this)
    }


    /**
     * Reports whether the pager is still tracking a request, which is held from subscription until
     * doFinally clears it.
     */
    override fun isLoading() = page.isLoading

    override fun loadData(refresh: Boolean) {
        if (refresh)
            page.reset()


        // The reset above must run first so that a refresh can restart at the first page. Once the
        // pager reports no further page, the call does nothing.
        if (!page.hasNext()) return

        page.loading = fetchRooms(page.nextIndex())
            .compose(view.bindToLifecycle())
            .compose(page.pagerMarker2())
            .map {
                // Null rows become an empty list, so the view still receives showItems and
                // onTerminated.
                it.rows?.map { CallItem(it) }?.toMutableList() ?: mutableListOf()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { page.loading = null }
            .subscribeObservable(onComplete = {
                                     view.onCompleted()
                                 }, onError = {
                                     view.onTerminated(true, ErrorUnwrapper.unwrap(it))
                                 }, onNext = {
                                     view.showItems(refresh, it as MutableList<Any>)
                                     view.onTerminated(false, null)
                                 })
    }

    /**
     * The pager supplies nextPage. Results are wrapped in CallItem before they reach the view.
     */
    protected open fun fetchRooms(nextPage: Int): Observable<PagedData<VLiveRoom>> {
        return AppDep.current().liveApi().getRecomVRooms(null, null, null, nextPage, 12)
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
    }
}
