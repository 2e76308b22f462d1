/*
 * Loads pages of rooms from roomHotList into a RoomListContract view, with PageLoadingMix tracking
 * the current page, whether more pages exist and the request in flight. Each loadData call fetches
 * one page, maps its rows to RoomItem and delivers them on the main thread with fillData, then
 * onTerminated. The view is told whether the call failed and given the unwrapped error message.
 */
package bric.blueberry.live.ui.rooms

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.api.PageLoadingMix
import bric.blueberry.live.api.PagedResult as PagedData
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui2.RoomListContract
import bric.blueberry.live.ui.multitype.RoomItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.kt.subscribeObservable

open class RecommendsRoomPresenter(private val view: RoomListContract.View) : RoomListContract.Presenter {

    private val page = PageLoadingMix()

    init {
        // The presenter registers itself with its view when it is constructed.
        view.setPresenter(this)
    }

    /**
     * Open so subclasses can fetch from another endpoint. The other arguments are fixed, and only
     * nextPage varies.
     */
    protected open fun fetchRooms(nextPage: Int): Observable<PagedData<LiveRoom>> {
        return AppDep.instance.api().roomHotList(
            null,
            intArrayOf(1, 2),
            1,
            nextPage,
            12
        )
    }

    override fun isLoading(): Boolean {
        return page.isLoading
    }

    override fun loadData(refresh: Boolean) {
        if (refresh)
            // A refresh starts paging over before the hasMore check, so a refresh still loads a
            // page after the last page was reached.
            page.reset()
        if (!page.hasMore())
            return

        val pageNumber = page.page
        val disposable = fetchRooms(pageNumber)
            .compose(view.bindToLifecycle())
            .compose(page.getPagerMarker2())
            .map { it.rows?.map(::RoomItem)?.toMutableList() ?: ArrayList<RoomItem>() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { page.loading = null }
            .subscribeObservable(onStart = { view.showLoading() }, onError = { e ->
                val msg = ErrorUnwrapper.unwrap(e)
                view.onTerminated(true, msg)
            }, onNext = { rooms ->
                view.fillData(refresh, rooms as MutableList<Any>)
                view.onTerminated(false, null)
            })

        // Kept so isLoading reports true while this request runs.
        page.loading = disposable
    }

    override fun subscribe() {

    }

    override fun unsubscribe() {

    }

}
