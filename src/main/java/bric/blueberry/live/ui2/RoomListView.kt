package bric.blueberry.live.ui2

import app.net.listener.ErrorAwareListeningAdapter

/**
 * A room list view that takes loaded items together with a refresh flag.
 */
interface RoomListView : ErrorAwareListeningAdapter<RefreshableView> {

    fun showItems(refresh: Boolean, items: List<Any?>)

}
