/*
 * Loads the current user's fans one page of 20 at a time and pushes each page into a UserListView.
 * A PageCursor holds the position: a refresh resets it and cancels any request in flight, and each
 * response advances it. Once it reports no next page, further calls return without touching the
 * view.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.api.PageCursor
import bric.blueberry.live.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import xyz.welnolix.android.kt.subscribeObservable

class FansUserListPresenter(view: UserListView) : AbstractFollowPresenter(view) {

  object FansUserListMapper : Function<PagedResult<User>, MutableList<User>> {
    override fun apply(it: PagedResult<User>): MutableList<User> {
      // A null rows field becomes an empty list, so a refresh that returns nothing still reaches
      // fillData and can clear the list.
      return it.rows?.toMutableList() ?: mutableListOf()
    }
  }

  private val pager = PageCursor()

  override fun loadUserList(refresh: Boolean) {
    if (refresh) {
      loading?.dispose()
      pager.reset()
    }

    if (!pager.hasNext()) {
      return
    }
    loading = api.getFansUserList(pager.nextIndex(), 20)
        .compose(view.bindToLifecycle())
        .doOnNext(PageAdvancer(pager))
        .map(FansUserListMapper)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          loading = null
        }
        .subscribeObservable(
            {
              view.startLoading()
            },
            {
              view.stopLoading(true, it)
            }
        ) {
          view.fillData(refresh, it)
          view.stopLoading(false, null)
        }
  }
}
