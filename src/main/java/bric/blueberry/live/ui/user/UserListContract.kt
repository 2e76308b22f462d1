/*
 * SimpleUserAdapter makes each row holder through the creator, gives it the adapter's one
 * UserPresenter, then binds users by position. AbsUserHolder routes that bind into the
 * onBindViewHolder its subclasses fill, and picks go out through OnUserSelectedListener.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import bric.blueberry.live.model.User
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter

/**
 * The pieces the user lists share: the adapter, a holder base and the pick listener.
 */
interface UserListContract {

    /**
     * Told which user was picked from a list.
     */
    interface OnUserSelectedListener {
        fun onUserChanged(user: User)

        /**
         * A listener only has to implement onUserChanged, because a selection reaches it through
         * this default.
         */
        fun onUserSelected(user: User) = onUserChanged(user)
    }

    /**
     * A user holder whose subclasses fill the row in onBindViewHolder.
     */
    abstract class AbsUserHolder(itemView: android.view.View) : UserViewHolder(itemView) {

        abstract fun onBindViewHolder(item: User, position: Int)

        /**
         * Final, so every bind reaches the subclass's onBindViewHolder with the same item and
         * position.
         */
        final override fun bind(item: User, position: Int) {
            onBindViewHolder(item, position)
        }
    }

    /**
     * Users over holders made by creator; every holder gets the adapter's presenter for its
     * follow button.
     */
    open class SimpleUserAdapter(
            context: Context,
            data: MutableList<User>?,
            private val creator: (LayoutInflater, ViewGroup) -> UserViewHolder
    ) : BaseRecyclerAdapter<UserViewHolder, User>(context, data) {

        /**
         * One presenter, made with the adapter's context, is shared by every holder of this
         * adapter.
         */
        val userPresenter = UserPresenter(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            return creator(inflater, parent).also {
                // Set before the holder is returned, so it is in place before any bind.
                it.userPresenter = userPresenter
            }
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            // When getItemAt gives null for the position, the holder is not bound and keeps
            // whatever it showed before.
            getItemAt(position)?.let {
                holder.bind(it, position)
            }
        }
    }
}
