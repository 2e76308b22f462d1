package bric.blueberry.live.ui.im

import lib.mvp.core.android.base.BaseView

interface ConversationPageView : BaseView {
  fun setUnreadCount(count: Int) : Unit
  fun refresh() : Unit
  fun showEmpty()
}
