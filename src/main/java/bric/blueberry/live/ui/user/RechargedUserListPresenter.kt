/*
 * Loads pages of users from the recharged-user endpoint, twelve per request, and hands each page
 * to the view. A PageCursor kept across calls decides which page comes next, and a refresh rewinds
 * it before the request is made.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PageCursor
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.User
import xyz.welnolix.android.kt.subscribeObservable
import io.reactivex.functions.Function
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList

class RechargedUserListPresenter(view: UserListView) :
    AbstractFollowPresenter(view) {

    private val pageCursor = PageCursor()

    override fun loadUserList(refresh: Boolean) {

        if (refresh) {
            pageCursor.reset()
        }
        // When the cursor reports no further page, nothing is requested and the view gets no
        // loading callbacks.
        if (!pageCursor.hasNext()) return
        val currentPage = pageCursor.nextIndex()
        val disposable = api.getRechargedUser(currentPage, 12)
            .compose(view.bindToLifecycle())
            .doOnNext(PageAdvancer(pageCursor))
            .map(RechargedUserMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading = null }
            .subscribeObservable({ view.startLoading() }, { t ->
                view.stopLoading(true, t)
            }, onNext = {
                view.fillData(refresh, it)
                view.stopLoading(false, null)
            })
        loading = disposable
    }

    private object RechargedUserMapper : Function<PagedResult<User>, MutableList<User>> {
        override fun apply(it: PagedResult<User>): MutableList<User> {
            // A result whose rows are null becomes an empty list, so fillData receives a list
            // rather than null.
            return it.rows?.toMutableList() ?: ArrayList()
        }
    }

}
