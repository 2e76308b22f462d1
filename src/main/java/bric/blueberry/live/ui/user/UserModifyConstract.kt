/*
 * The presenter doubles as a UserSelectorView whose helper is the Modifier, so refreshing that
 * selector posts the update. The view maps its callbacks onto LoadingView's start and stop.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User
import xyz.welnolix.android.arch.gmvp.ex.LoadingView

/**
 * Editing one's own profile: the presenter uploads a new avatar if there is one, then posts the
 * profile; the view shows the progress and the result.
 */
interface UserModifyConstract {

    interface Presenter : UserSelectorView {
        fun getModifier(): Modifier

        /**
         * Posts what the modifier holds.
         */
        fun update()

        /**
         * Code that works through the selector's helper reads and writes the same Modifier that
         * update posts.
         */
        override val helper: Modifier get() = getModifier()

        override fun refreshList() = update()
    }

    interface View : LoadingView {
        fun setPresenter(presenter: Presenter)

        fun onUserModified(user: User)

        fun attachPresenter(presenter: Presenter) = setPresenter(presenter)

        /**
         * The update was subscribed: it is running.
         */
        fun onSuccess() = startLoading()

        /**
         * Every ending goes to stopLoading, and withError picks the error state.
         */
        fun showError(withError: Boolean, e: Throwable?) = stopLoading(withError, e)

        fun onUserSelected(user: User) = onUserModified(user)
    }

    /**
     * What is going to be posted: the view model's values and the uploaded avatar url.
     */
    class Modifier : UserViewModelHelper() {
        /**
         * The values posted later are read from this view model.
         */
        fun submit(vm: UserPropertyViewModel) = setViewModel(vm)
    }
}
