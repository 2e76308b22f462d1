/*
 * Calls a page presenter makes on its view: unread count, refresh and empty state.
 */
package bric.blueberry.live.ui.im

import xyz.welnolix.android.arch.gmvp.BasePresenter as BaseView

interface ConversationPageView : BaseView {
  fun setUnreadCount(count: Int) : Unit
  fun refresh() : Unit
  fun showEmpty()
}
