package bric.blueberry.live.ui.lives.call

import app.net.BaseAdapter
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.model.User
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.arch.gmvp.ex.LoadingView

/**
 * The ringing screen of a 1v1 call (VReqFragment) and the presenters that drive it: an outgoing
 * call, an incoming one, a reverse call, a mock call.
 */
interface VReqContract {

    interface View : BaseAdapter<Presenter>, LoadingView {
        /**
         * The other user's video to show while ringing.
         */
        fun onBindVideo(videoUrl: String)
    }

    interface Presenter : BasePresenter {
        /**
         * The other user of the call is known.
         */
        fun onBindUser(user: User)

        /**
         * The promo cards the user can get and has; view is where a card notice shows.
         */
        fun onBindCardState(canGet: List<PromoCard>?, myCard: List<PromoCard>?, view: android.view.View)

        /**
         * Deny or hang up.
         */
        fun negative()

        /**
         * Accept.
         */
        fun positive()

        // the names the screen calls them by

        fun showRoom(room: User) = onBindUser(room)

        fun showItems(paidCards: List<PromoCard>?, audioCards: List<PromoCard>?, view: android.view.View) =
            onBindCardState(paidCards, audioCards, view)

        fun showLoading() = negative()

        fun showEmpty() = positive()

        fun start() = subscribe()
    }

    /**
     * How far the server side of a call has been ended: a hangup sent (singleSelect), done
     * (multiSelect), or not needed as the call went on (locked). Empty: nothing yet.
     */
    class HangoutMark {
        private val state = FlagState()

        var singleSelect = false
            set(value) {
                field = value
                state.setSingleSelectable(value)
            }

        var multiSelect = false
            set(value) {
                field = value
                state.setMultiSelectable(value)
            }

        var locked = false
            set(value) {
                field = value
                state.setLocked(value)
            }

        val isEmpty: Boolean
            get() = state.isEmpty
    }
}
