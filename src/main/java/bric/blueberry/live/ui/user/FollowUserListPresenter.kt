/*
 * Follows the same paging flow as the fans list, but reads the followed-user endpoint and adds one
 * step. Every user on a page is forced into the subscribed state before the page reaches the view,
 * since being on this list means being followed.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.api.PageCursor
import bric.blueberry.live.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeObservable

class FollowUserListPresenter(view: UserListView) : AbstractFollowPresenter(view) {

  object FollowUserListMapper : Function<PagedResult<User>, MutableList<User>> {
    override fun apply(it: PagedResult<User>): MutableList<User> {
      return it.rows?.toMutableList() ?: mutableListOf()
    }
  }

  /**
   * 标记列表中的用户为已关注状态
   */
  object UserSubscriptionMarker : Consumer<List<User>> {
    /**
     * Runs before observeOn, on the request's thread, so the view only receives users whose isSub
     * is true. A user that arrived as not followed is logged as an error in debug builds and then
     * corrected in place.
     */
    override fun accept(list: List<User>) {
      for (user in list) {
        if (!user.isSub) {
          if (Logger.isDebug()) {
            Logger.printer().error("User in follow list, but status is no follow!!!", null)
          }
          user.isSub = true
        }
      }
    }
  }

  private val pager = PageCursor()

  override fun loadUserList(refresh: Boolean) {
    if (refresh) {
      // Disposing first keeps a page fetched at the old cursor position from being appended after
      // the reset.
      loading?.dispose()
      pager.reset()
    }

    if (!pager.hasNext()) {
      return
    }

    loading = api.getFollowedUserList(pager.nextIndex(), 20)
        .compose(view.bindToLifecycle())
        .doOnNext(PageAdvancer(pager))
        .map(FollowUserListMapper)
        .doOnNext(UserSubscriptionMarker) // 所有这个列表里的用户 都是在本地标记为已关注状态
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
