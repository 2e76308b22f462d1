package bric.blueberry.live.ui.lives.vi.hangup

import bric.blueberry.app.R
import bric.blueberry.live.ui.lives.call.TargetReqPresenter
import bric.blueberry.live.ui.lives.call.VReqFragment

/**
 * The user who made a call and is rung back by the other side (a reverse call): accept to join
 * the call, or deny.
 */
class CallerHangupPresenter(view: VReqFragment) : TargetReqPresenter(view) {

    override fun initViews() {
        view.bindOppositeUser(sess.uid)
        view.setPositiveButtonText(context.getText(R.string.v_accept))
        view.setPositiveButtonSubText("")
    }
}
