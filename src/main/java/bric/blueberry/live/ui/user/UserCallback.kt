/*
 * A single-method listener that receives the User after it changes.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User

interface UserCallback {
    fun onUserChanged(user: User)
}
