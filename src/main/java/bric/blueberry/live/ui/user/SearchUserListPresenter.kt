/*
 * Runs a user search for the current keyword and loads the results 12 at a time, with one
 * PageCursor shared across calls. A refresh drops any request still running and resets the cursor.
 * Each page passes through PageAdvancer with that cursor, is mapped to a list, and reaches the
 * view on the main thread.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.api.PageCursor
import bric.blueberry.live.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import xyz.welnolix.android.kt.subscribeObservable

class SearchUserListPresenter(view: UserListView) : AbstractFollowPresenter(view) {
    private val pager = PageCursor()
    var keyword: String = ""

    override fun loadUserList(refresh: Boolean) {
        val kwd = keyword
        // An empty keyword loads nothing, so the view is never told to start or stop loading.
        if (kwd.isEmpty()) {
            return
        }
        if (refresh) {
            loading?.dispose()
            pager.reset()
        }
        if (!pager.hasNext()) {
            return
        }
        // loading holds the running subscription so that a refresh can dispose it, and doFinally
        // clears it when the stream ends, fails or is disposed.
        loading = api.searchUsers(kwd, pager.nextIndex(), 12)
                .compose(view.bindToLifecycle())
                .doOnNext(PageAdvancer(pager))
                .map(UserListMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading = null }
                .subscribeObservable(
                        onNext = {
                            view.fillData(refresh, it)
                            view.stopLoading(false, null)
                        },
                        onError = {
                            view.stopLoading(true, it)
                        },
                        onStart = { view.startLoading() }
                )
    }

    private object UserListMapper : Function<PagedResult<User>, MutableList<User>> {
        override fun apply(it: PagedResult<User>): MutableList<User> {
            // A page with null rows gives an empty list instead of failing.
            return it.rows?.toMutableList() ?: mutableListOf()
        }
    }

}
