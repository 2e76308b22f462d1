/*
 * Loads pages of nine recommended anchors as User objects and shows them in a UserRecommContract
 * view. loadData runs one request at a time through PageLoadingMix. Once pages run out, it wraps
 * to the first page, so repeated loads cycle through the list. subscribe starts with a refresh.
 * Failures are converted to API exceptions where ApiErrors can map them.
 */
package bric.blueberry.live.ui.rooms

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.PageLoadingMix
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.AnchorProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function as g_2
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.ExecutionException

class UserRecommendPresenter(val view: UserRecommContract.View) : UserRecommContract.Presenter {
    private val pageLoading = PageLoadingMix()

    init {
        view.setPresenter(this)
    }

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
        // starts again from the first page when there are no more pages
        if (!pageLoading.hasMore()) {
            pageLoading.reset()
        }
        val t = AppDep.appc.api().getRecomVRooms(null, null, null,
                pageLoading.page, 9)
                .compose(view.bindToLifecycle())
                .compose(pageLoading.pagerMarker2())
                .map(UserListMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { pageLoading.loading = null }
        // An ErrorCodeException, or a Throwable that is not an Exception, reaches the view
        // unchanged. Otherwise an ExecutionException is unwrapped to its cause and passed to
        // toApiException. If that returns null, the original throwable is reported, not the
        // unwrapped cause.
        pageLoading.loading = t.subscribeObservable(onNext = {
            view.showItems( refresh, it)
            view.onTerminated(false, null)
        }, onError = {
            var error = it
            if (it !is ErrorCodeException && it is Exception) {
                val ee = (it as? ExecutionException)?.cause ?: it
                val api = ApiErrors.toApiException(ee)
                if (api != null) {
                    error = api
                }
            }
            view.onTerminated(true, error)
        }, onComplete = { view.onCompleted() })
    }

    /**
     * Each subscribe resets paging and reloads from the first page.
     */
    override fun subscribe() {
        loadData(true)
    }

    override fun unsubscribe() {}

    private object UserListMapper : g_2<PagedResult<AnchorProfile>, List<User>> {
        @Throws(Exception::class)
        override fun apply(api: PagedResult<AnchorProfile>): List<User> {
            val rows = api.rows ?: return ArrayList()

            // A null row makes profile!! throw, which fails the stream and reaches onError.
            val list = rows.map { profile ->
                var anchor = profile!!.host
                // A missing anchor is replaced by a User that carries only the owner's uid.
                if (anchor == null) {
                    anchor = User()
                    anchor.uid = profile.ownerId
                }
                return@map anchor
            }
            // The mapped rows are copied into an ArrayList.
            return ArrayList(list)
        }
    }

}
