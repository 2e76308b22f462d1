/*
 * Pairs a passive popup with a presenter. The popup constructs the presenter and relies on it to
 * call setPresenter. The presenter then sends pages through showItems and ends with onTerminated
 * or onCompleted. Streams it composes with bindToLifecycle stop when the view goes.
 */
package bric.blueberry.live.ui.rooms

import bric.blueberry.live.model.User
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.arch.gmvp.BasePresenter

/**
 * Recommended 1:1 anchors, a page at a time (UserRecommendPresenter loads nine, starting over
 * when the pages run out); the view is one of the recommendation popups (Tracker, Recorder).
 */
interface UserRecommContract {

    interface View {
        fun setPresenter(presenter: Presenter)

        fun <T> bindToLifecycle(): LifecycleTransformer<T>

        /** refresh: items replace what is shown; otherwise they follow it. */
        fun showItems(refresh: Boolean, items: List<User>)

        fun onTerminated(isError: Boolean, e: Throwable?)

        /** The page stream ended. */
        fun onCompleted()
    }

    interface Presenter : BasePresenter {
        fun isLoading(): Boolean

        fun loadData(refresh: Boolean)
    }
}
