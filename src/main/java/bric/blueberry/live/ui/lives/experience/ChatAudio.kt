/*
 * Audio chat room view for a fragment host, built on RoomV1. After layout setup it hides the
 * action panel. It shows the timer view as the room time button, and after seat info is filled it
 * asks the host to refresh seats when the host is a LiveRoomBaseView. It also loads the opposite
 * user by id, tied to the fragment's lifecycle and delivered on the main thread.
 */
package bric.blueberry.live.ui.lives.experience

import android.view.View
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.lives.LiveRoomBaseView as SeatsRefresher
import bric.blueberry.live.ui.lives.views.ActionBtn
import bric.blueberry.live.ui.lives.views.RoomV1
import bric.blueberry.live.ui.lives.views.ViewWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.subscribeObservable

@Suppress("LocalVariableName")
class ChatAudio(val view: MajorFragment) : RoomV1(view) {

    /**
     * Must be assigned before first read, or lateinit throws.
     */
    override lateinit var fromTrace: FromTrace

    private var oppositeUser: User? = null

    /**
     * Being lazy, the timer only turns visible the first time roomTime is read.
     */
    override val roomTime: ActionBtn by lazy {
        val timer = binding.timer
        timer.visibility = View.VISIBLE
        ViewWrapper(timer)
    }

    override fun fillSeatsInfo(seats: List<LiveSeat>) {
        super.fillSeatsInfo(seats)
        (view as? SeatsRefresher)?.refreshSeats()
    }

    /**
     * The lookup is asynchronous, so oppositeUser stays null or keeps its previous value until the
     * result arrives.
     */
    fun bindOppositeUser(oppositeUid: Int) {
        UserRepo.getUser(oppositeUid)
            .compose(view.bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable {
                oppositeUser = it
            }
    }

    override fun initLayouts(root: View) {
        super.initLayouts(root)
        binding.incActionPanel.root.visibility = View.GONE
    }


}
