/*
 * Receives an updated user list with an optional Gift and maxCombo.
 */
package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.User

interface UserListCallback {

    fun onUsersUpdated(users: List<User>, gift: Gift?, maxCombo: Int)

}
