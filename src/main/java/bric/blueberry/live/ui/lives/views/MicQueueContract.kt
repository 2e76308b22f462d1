package bric.blueberry.live.ui.lives.views

import app.net.BaseAdapter
import bric.blueberry.live.model.MicQueueItem
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.arch.gmvp.ex.LoadingView

/**
 * A room's mic queue: who asked for a seat; managers seat or drop them, users cancel their own.
 */
interface MicQueueContract {

    interface View : BaseAdapter<Presenter>, LoadingView {
        fun onQueueLoaded(data: MutableList<MicQueueItem>)

        /**
         * The entries shown now; null before the first load.
         */
        fun getDiplayListData(): MutableList<MicQueueItem>?
    }

    interface Presenter : BasePresenter {
        fun refresh()

        /**
         * Whether someone sits on the seat with this id.
         */
        fun isSeatOccupied(seatId: Int): Boolean

        /**
         * Seats the queued user.
         */
        fun assignSeat(item: MicQueueItem)

        /**
         * Drops the user from the queue.
         */
        fun kickFromQueue(item: MicQueueItem)

        /**
         * The user's own entry: leaves the queue.
         */
        fun joinQueue(item: MicQueueItem)
    }
}
