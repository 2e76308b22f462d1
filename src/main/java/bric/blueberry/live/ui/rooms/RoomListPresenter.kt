/*
 * Loads pages of recommended anchor cards and pushes them into a room list view. loadData guards
 * against overlapping and exhausted loads through PageLoadingMix. Its loading field holds the live
 * subscription and is cleared in doFinally, so isLoading turns false again. The init block
 * registers this presenter with the view at construction.
 */
package bric.blueberry.live.ui.rooms

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.api.PageLoadingMix
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.AnchorCard
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.ui2.RoomListContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function as g_2
import xyz.welnolix.android.kt.subscribeObservable

class RoomListPresenter(private val view: RoomListContract.View) : RoomListContract.Presenter {
    private val pageLoading = PageLoadingMix()

    override fun isLoading(): Boolean {
        return pageLoading.isLoading
    }

    override fun loadData(refresh: Boolean) {
        if (isLoading()) {
            return
        }
        if (refresh) {
            pageLoading.reset()
        }
        // With no more pages, the call returns silently, and the view gets no onTerminated or
        // onCompleted.
        if (!pageLoading.hasMore()) {
            return
        }
        val page = pageLoading.page
        // gender filter sent with the request, derived from the session user's gender
        val gender = when(SessionHolder.getSession().gender) {
            -1 -> -1
            // Session gender 2 is sent as 1, and -1 is sent unchanged; any other value, such as 1
            // or 0, is sent as 2.
            2 -> 1
            else -> 2
        }
        val t = AppDep.appc.api().getRecommendLiveUsers(gender, page, 12)
                .compose(view.bindToLifecycle())
                .compose(pageLoading.pagerMarker2())
                .map(RoomListMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { pageLoading.loading = null }
        // Each page is shown and then reported as a successful termination; errors are unwrapped
        // by ErrorUnwrapper before reaching the view.
        pageLoading.loading = t.subscribeObservable(onNext = {
            view.showItems(refresh, it as MutableList<Any>)
            view.onTerminated(false, null)
        }, onError = {
            val e = ErrorUnwrapper.unwrap(it)
            view.onTerminated(true, e)
        }, onComplete = { view.onCompleted() })
    }

    override fun subscribe() {}
    override fun unsubscribe() {}

    private object RoomListMapper : g_2<PagedResult<AnchorCard>, List<AnchorCard>> {
        @Throws(Exception::class)
        override fun apply(api: PagedResult<AnchorCard>): List<AnchorCard> {
            // A null rows value gives a new empty list; otherwise the rows list itself is
            // returned, not a copy.
            return api.rows ?: return ArrayList()
        }
    }

    init {
        view.setPresenter(this)
    }
}
