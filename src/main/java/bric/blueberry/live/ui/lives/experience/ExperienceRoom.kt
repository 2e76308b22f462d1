/*
 * Controls a trial call room on top of NormalRoomCtrl. A gift action opens the gift panel for
 * every gift receiver except the signed-in user. On each time tick, while the session has a card
 * and the room view is a ChatAudio, it counts down the trial on the promo timer. sess must be set
 * before the first tick reads it.
 */
package bric.blueberry.live.ui.lives.experience

import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui.lives.FragmentHostBase
import bric.blueberry.live.ui.lives.NormalRoomCtrl as RoomBase

@Suppress("LocalVariableName")
internal class ExperienceRoom(view: FragmentHostBase) : RoomBase(view) {
    lateinit var sess: CallManager.Session

    override fun onRelationAction(action: Int, user: User): Boolean =
        if (action == R.id.give) {
            // Drops the signed-in user so nobody is offered a gift to themselves.
            val receivers = getGiftList().filterNot { UserSession.isSelf(it) }
            roomView.showGiftPanel(receivers, user)
            true
        } else super.onRelationAction(action, user)


    override fun onTimeTick(millis: Long) {
        super.onTimeTick(millis)
        val seconds = millis / 1000L

        // Example: 45500 ms gives 45 seconds, so 15 remain and the timer reads 00:15.
        if (sess.card != null && roomView is ChatAudio) {
            // the trial lasts 60 seconds
            val time = 60L - seconds
            val timer: TextView = (roomView as ChatAudio).binding.promoTimer
            if (time > 0L) {
                timer.visibility = View.VISIBLE
                val m = String.format("%02d", time / 60)
                val s = String.format("%02d", time % 60)
                timer.text = "体验剩余: $m:$s"
            } else {
                // isEnabled works as a one-shot flag, so the ended text is set once rather than on
                // every later tick.
                if (timer.isEnabled) {
                    timer.text = "体验已结束"
                    timer.isEnabled = false
                }
            }
        }
    }
}
