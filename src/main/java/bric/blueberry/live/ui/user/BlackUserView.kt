package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User

/**
 * The user-list presenter: loads a page (or the first page again), follows or unfollows a user,
 * and tells whether a load is running.
 */
interface BlackUserView : xyz.welnolix.android.arch.gmvp.BasePresenter {
    fun loadUserList(refresh: Boolean)

    fun changeUserFollow(user: User, toFollow: Boolean)

    fun isLoading(): Boolean
}
