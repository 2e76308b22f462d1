/*
 * Both buttons first end the call locally and with the server, then close the screen; accepting
 * also opens the caller's profile in between. The server request runs without waiting, and its
 * errors are ignored.
 */
package bric.blueberry.live.ui.lives.call

import bric.blueberry.live.AppDep
import bric.blueberry.live.call.ErrCode
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.ui2.Intents
import n.a.b.a.config.DefaultConfig
import xyz.welnolix.android.kt.subscribeCompletable

/**
 * A call rung by the service's own user (session magic "call:z:y:x"): it rings like an incoming
 * call but has no channel to join. Either button ends it with the server; accepting then shows
 * the caller's profile, from where the user can call for real.
 */
class MockReqPresenter(view: VReqFragment) : TargetReqPresenter(view) {

    override fun negative() {
        endMock()
        view.finish()
    }

    override fun positive() {
        endMock()
        // The profile opens only while the view still has a context.
        view.context?.let { Intents.showUserInfo(it, sess.uid) }
        view.finish()
    }

    private fun endMock() {
        // Ends the local call with ErrCode.OK before the server is told.
        CallManager.hangup(ErrCode.OK, true)
        // Nobody waits for this request, and errors are swallowed, so the screen closes whatever
        // the result.
        AppDep.appc.api.mockCallHangup(DefaultConfig()).subscribeCompletable(onError = {}) { }
    }
}
