/*
 * The presenter pages through users matching a keyword and reports starts, ends, pages and follow
 * changes to the view. The view binds each request to its own lifecycle.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * The user search page of the user picker (UserSearchFragment) and its presenter
 * (UserSearchPresenter).
 */
interface UserSearchContract {

    interface View {
        /**
         * The presenter passes itself here as it is built.
         */
        fun setPresenterFor(presenter: Presenter)

        /**
         * A refresh replaces the shown users; otherwise the users are appended.
         */
        fun showUserList(refresh: Boolean, data: List<User>)

        fun updateFollowState(user: User, follow: Boolean)

        /**
         * A load has started.
         */
        fun onCompleted()

        /**
         * A load has ended, with an error when withError is true.
         */
        fun onTerminated(withError: Boolean, error: Throwable?)

        /**
         * Requests are composed with this, so a running search ends together with the view.
         */
        fun <T> bindToLifecycle(): LifecycleTransformer<T>
    }

    interface Presenter {
        /**
         * true loads the first page again, false the next page.
         */
        fun setRefreshing(refresh: Boolean)

        /**
         * True while no user has been loaded for the current keyword.
         */
        fun isEmpty(): Boolean
    }
}
