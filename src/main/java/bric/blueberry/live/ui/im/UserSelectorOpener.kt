/*
 * Opens the mixed user picker under the given title and adapts its listener. Each onUserChanged is
 * passed straight on as onUserSelected, so the caller's listener needs no UserListContract type.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.User
import bric.blueberry.live.ui.user.MixUserSelectorFragment
import bric.blueberry.live.ui.user.UserListContract
import bric.blueberry.live.ui.user.UserSelectorFragment

/**
 * The bottom user picker (list and search) under the given title; the picked user reaches
 * listener. The caller shows it.
 */
fun UserSelectorFragment.Companion.open(
    title: CharSequence,
    listener: UserSelectorFragment.OnUserSelectedListener
): MixUserSelectorFragment =
    MixUserSelectorFragment.newInstance(title, object : UserListContract.OnUserSelectedListener {
        // Every change is forwarded, not only the first one.
        override fun onUserChanged(user: User) {
            listener.onUserSelected(user)
        }
    })
