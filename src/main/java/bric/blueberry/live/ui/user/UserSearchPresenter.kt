/*
 * Runs the picker's keyword search. setKeyword stores the text, and setRefreshing either restarts
 * from the first page or asks for the next one. A PageCursor tracks the paging, loading holds the
 * running request, and loadedCount backs isEmpty.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.BApi
import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PageCursor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import xyz.welnolix.android.kt.subscribeObservable

/**
 * Searches users by keyword, 12 a page, through the api's user search. Registers itself with the
 * view on construction.
 */
class UserSearchPresenter(val view: UserSearchContract.View) : UserSearchContract.Presenter {

    private val api: BApi = AppDep.appc.api

    private val pager = PageCursor()

    /**
     * Non-null while a request runs, and doFinally clears it however the request ends.
     */
    private var loading: Disposable? = null

    private var keyword: String = ""

    private var loadedCount = 0

    init {
        view.setPresenterFor(this)
    }

    /**
     * Takes effect with the next setRefreshing(true).
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun isEmpty(): Boolean = loadedCount == 0

    override fun setRefreshing(refresh: Boolean) {
        // Read once, so a keyword set while this request runs does not change it.
        val kwd = keyword
        // An empty keyword requests nothing; the view just leaves its loading state.
        if (kwd.isEmpty()) {
            view.onTerminated(false, null)
            return
        }
        // A refresh always goes ahead, but a next-page call is dropped while another request is
        // still running.
        if (refresh) {
            // A new first page replaces whatever load was running.
            loading?.dispose()
            pager.reset()
        } else if (loading?.isDisposed == false) {
            return
        }
        // With no further page nothing is requested.
        if (!pager.hasNext()) {
            return
        }
        // The page index comes from the cursor, each response passes PageAdvancer before its rows
        // are taken, and null rows become an empty list.
        loading = api.searchUsers(kwd, pager.nextIndex(), 12)
                .compose(view.bindToLifecycle())
                .doOnNext(PageAdvancer(pager))
                .map { it.rows?.toList() ?: emptyList() }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading = null }
                .subscribeObservable(
                        onStart = { view.onCompleted() },
                        onError = { view.onTerminated(true, it) }
                ) {
                    // A refresh resets the count and a next page adds to it, so pages of 12 and
                    // then 5 give 17.
                    loadedCount = if (refresh) it.size else loadedCount + it.size
                    view.showUserList(refresh, it)
                    // Each delivered page also ends the view's loading state.
                    view.onTerminated(false, null)
                }
    }
}
