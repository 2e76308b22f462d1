package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User

/**
 * An implementing view supplies a refresh indicator, a per-user boolean state and an emptiness
 * check.
 */
interface BlackUserView : n.a.a.a.a.a_2 {
    fun setRefreshing(refreshing: Boolean)

    fun updateUserState(user: User, state: Boolean)

    fun isEmpty(): Boolean
}
