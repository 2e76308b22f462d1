/*
 * Lets read-only user lists feed SimpleUserAdapter, which takes a mutable list, by copying them
 * both on construction and on replacement.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import bric.blueberry.live.model.User

/**
 * A SimpleUserAdapter over a copy of the given users.
 */
class UserListAdapter(
        context: Context,
        data: List<User>,
        creator: (LayoutInflater, ViewGroup) -> UserViewHolder
) : UserListContract.SimpleUserAdapter(context, data.toMutableList(), creator)

/**
 * Replaces the items with a copy of a read-only list.
 */
fun UserListAdapter.setItems(items: List<User>) {
    /**
     * The copy keeps later changes to the caller's list out of the adapter.
     */
    setItems(items.toMutableList())
}
