package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User
import app.net.listener.b_2

interface UserListView : b_2<BlackUserView> {
    /**
     * users may be null, and implementations must handle that.
     */
    fun showUserList(isRefresh: Boolean, users: List<User>?)
    fun updateFollowState(user: User, followed: Boolean)
}
