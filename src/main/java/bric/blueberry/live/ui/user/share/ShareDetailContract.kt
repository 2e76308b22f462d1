/*
 * Declares the invite earnings list on top of the shared list contracts. The view's defaults route
 * pages to fillData and load ends to stopLoading, and the presenter turns the list's setLoading
 * into loadProfit.
 */
package bric.blueberry.live.ui.user.share

import bric.blueberry.live.model.ShareProfit
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.arch.gmvp.ex.LoadingView

/**
 * The invite earnings list: a paged list of invited users or casters.
 */
interface ShareDetailContract {

    interface View : ShareDetailContractView, LoadingView {
        /**
         * Requests compose with this, so they end together with the view.
         */
        fun <T> bindUntilEvent(): LifecycleTransformer<T>

        /**
         * A page arrived: a refresh replaces the shown rows, a further page adds to them.
         */
        fun showProfits(refresh: Boolean, profits: MutableList<ShareProfit>) {
            fillData(refresh, profits)
        }

        /**
         * A load ended, with or without an error.
         */
        fun setLoading(withError: Boolean, e: Throwable?) {
            stopLoading(withError, e)
        }

        /**
         * The request completed (also when it brought no page).
         */
        fun finishLoading() {
            // Same as setLoading(false, null).
            stopLoading(false, null)
        }
    }

    interface Presenter : ShareDetailContractPresenter {
        /**
         * Both pull-to-refresh and load-more reach this through setLoading.
         */
        fun loadProfit(refresh: Boolean)

        fun refresh()

        /**
         * True on pull-to-refresh (reload from the first page), false on load-more.
         */
        override fun setLoading(isLoading: Boolean) {
            loadProfit(isLoading)
        }
    }
}
