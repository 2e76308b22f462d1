/*
 * Pairs a view with a presenter for paged lists. The View's default methods only forward:
 * showItems to fillData, showLoading to startLoading and onTerminated to stopLoading, so an
 * implementation needs just fillData and the LoadingView calls. On the Presenter, isRefreshing is
 * a property view over isLoading and loadData.
 */
package bric.blueberry.live.ui2

import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.arch.gmvp.ex.LoadingView

/**
 * A paged list of rooms (or callers): the presenter loads pages, the view shows them.
 */
interface RoomListContract {

    interface View : LoadingView {

        fun setPresenter(presenter: Presenter)

        /**
         * refresh: the items replace the list; otherwise they are the next page.
         */
        fun fillData(refresh: Boolean, data: MutableList<Any>)

        /**
         * Gives the presenter an RxLifecycle transformer, so its streams can be tied to the view's
         * lifecycle and end with it.
         */
        fun <T> bindToLifecycle(): LifecycleTransformer<T>

        fun showItems(refresh: Boolean, items: MutableList<Any>) {
            fillData(refresh, items)
        }

        fun showLoading() {
            startLoading()
        }

        fun onTerminated(isError: Boolean, e: Throwable?) {
            stopLoading(isError, e)
        }

        /**
         * The last page was loaded.
         */
        fun onCompleted() {
        }
    }

    interface Presenter : BasePresenter {

        fun isLoading(): Boolean

        /**
         * refresh: load the first page again; otherwise the next one.
         */
        fun loadData(refresh: Boolean)

        /**
         * Whether a page is loading; setting it loads one (true: from the first page, false: the
         * next).
         */
        var isRefreshing: Boolean
            get() = isLoading()
            set(value) = loadData(value)
    }
}
