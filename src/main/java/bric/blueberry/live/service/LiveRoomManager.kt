package bric.blueberry.live.service

import android.content.Context
import bric.blueberry.live.event.RoomEnterEvent
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.subscribeFlowable

/**
 * While BBServer runs, tells the long connection (ChaiConnection) the room the user enters.
 */
class LiveRoomManager private constructor() : BasePresenter {

    private var context: Context? = null

    private var buses: CompositeDisposable? = null

    fun onCreate(context: Context) {
        this.context = context.applicationContext
    }

    override fun subscribe() {
        buses?.dispose()
        buses = RxBus.newComposite()
        RxBus.instance.asFlowableOfType(RoomEnterEvent::class.java)
            .subscribeFlowable { ChaiConnection.bindUser(it.room.roomId.toString(), null) }
            .addTo(buses)
    }

    override fun unsubscribe() {
        buses?.dispose()
        buses = null
    }

    companion object {
        val instance: LiveRoomManager by lazy { LiveRoomManager() }
    }
}
