/*
 * Loads the new-user list page by page, 20 users per request, through the shared api. A refresh
 * cancels any running load and rewinds the cursor. Each response advances the cursor, and its rows
 * are delivered to the view on the main thread. Once the cursor reports no next page, calls do
 * nothing.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PageCursor
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.kt.subscribeObservable

/**
 * 新用户
 */
class NewUsersListPresenter(view: UserListView) : AbstractFollowPresenter(view) {

    private val pager = PageCursor()

    override fun loadUserList(refresh: Boolean) {
        if (refresh) {
            // Disposing first keeps a late response from the old page set from being filled after
            // the reset.
            loading?.dispose()
            pager.reset()
        }
        if (pager.hasNext()) {
            loading =
                api.getNewUser(pager.nextIndex(), 20)
                    .subscribeOn(view.scheduler)
                    .doOnNext(PageAdvancer(pager))
                    .map { it.rows?.toMutableList() ?: mutableListOf() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        // Clearing here on success, error or dispose marks that no request is in
                        // flight.
                        loading = null
                    }
                    .subscribeObservable(
                        onStart = {
                            view.startLoading()
                        },
                        onError = {
                            view.stopLoading(true, it)
                        },
                        onNext = {
                            view.fillData(refresh, it)
                            view.stopLoading(false, null)
                        },
                    )
        }
    }

}
