/*
 * Presenter contract for a user selector that receives the picked user.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User
import app.net.BaseAdapter as b_2

interface UserSelectorPresenter : b_2<UserSelectorView> {
    fun onUserSelected(user: User)
}
