/*
 * Runs a paged user search through api and reports progress, errors and results to the LoginView.
 * At most one request is tracked in loading: each new search disposes the previous one, and
 * PageCursor decides which page comes next.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.BApi
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PageCursor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import xyz.welnolix.android.kt.subscribeObservable

class SearchPresenter(
    val view : LoginView
) : ReasonItem {
    
    lateinit var api: BApi
    
    private val pager = PageCursor()
    
    private var loading: Disposable? = null
    override var keyword: String = ""
    
    override fun isLoading(): Boolean {
        return loading?.let { !it.isDisposed } ?: false
    }
    
    override fun search(key: String, refresh: Boolean) {
        // An empty key only clears keyword; a request that is already running keeps going.
        if (key.isEmpty()) {
            keyword = ""
            return
        }
        
        loading?.dispose()
        if (refresh) {
            pager.reset()
        }
        
        // Returns without changing keyword when no page is left. A refresh resets the cursor
        // first, so paging starts over.
        if (!pager.hasNext()) return
        val page = pager.nextIndex()
        
        val futureData = api.searchUsers(key, page, 12)
            .compose(view.bindToLifecycle())
            .doOnNext(PageAdvancer(pager))
            .map { it.rows?.toMutableList() ?: ArrayList() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Clearing this makes isLoading false once the request completes, fails or is
                // disposed.
                loading = null
            }
            .subscribeObservable({
                view.startLoading()
            }, {
                view.stopLoading(true, ErrorUnwrapper.unwrap(it))
            }) {
                view.showUserList(refresh, it)
                view.stopLoading(false, null)
            }
        
        loading = futureData
        keyword = key
    }
}
