package bric.blueberry.live.ui.im.holder

import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserManager

/**
 * A user with no account behind it (none, or an id that is not positive) is a guest: there is no
 * profile to open for it.
 */
fun UserManager.isGuest(user: User?): Boolean = user == null || user.invalid
