package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.RoomIdRequest
import bric.blueberry.live.api.RoomStatusRequest
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.MicQueueItem
import bric.blueberry.live.model.SeatUser
import bric.blueberry.live.ui.lives.LiveRoomContract
import bric.blueberry.live.ui.lives.LiveRoomPresenter3
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable

/**
 * Loads the room's mic queue for the queue sheet and carries out its buttons; the room is told of
 * each change (room message 13).
 */
class MicQueuePresenter(
    private val view: MicQueueContract.View,
    private val room: LiveRoom,
    private val roomPresenter: LiveRoomContract.Presenter
) : MicQueueContract.Presenter {

    private val disposables = CompositeDisposable()

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        refresh()
    }

    override fun unsubscribe() {
        disposables.clear()
    }

    override fun refresh() {
        view.startLoading()
        AppDep.appc.api.getMicQueueList(RoomIdRequest(room.roomId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = { view.stopLoading(true, it) }) { queue ->
                view.onQueueLoaded(queue.map(::SeatUser).toMutableList())
                view.stopLoading(false, null)
            }.addTo(disposables)
    }

    override fun isSeatOccupied(seatId: Int): Boolean {
        val seats = (roomPresenter as? LiveRoomPresenter3)?.seatsView ?: return false
        return seats.findSeatById(seatId)?.user != null
    }

    override fun assignSeat(item: MicQueueItem) {
        manage(item, 1)
    }

    override fun kickFromQueue(item: MicQueueItem) {
        manage(item, 0)
    }

    override fun joinQueue(item: MicQueueItem) {
        changed(AppDep.appc.api.cancelMicQueue(RoomIdRequest(room.roomId)))
    }

    private fun manage(item: MicQueueItem, status: Int) {
        val uid = item.user?.id ?: item.seat?.uid ?: return
        changed(AppDep.appc.api.manageMicQueue(RoomStatusRequest(room.roomId, uid, status)))
    }

    private fun changed(request: Completable) {
        request.observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.stopLoading(true, it) }) {
                (roomPresenter as? LiveRoomPresenter3)?.let {
                    it.sendGroupData(13, null)
                    it.refreshMicQueue()
                    it.loadSeats()
                }
            }.addTo(disposables)
    }
}
