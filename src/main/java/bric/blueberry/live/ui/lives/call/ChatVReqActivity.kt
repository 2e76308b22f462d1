/*
 * Hosts the call request screen. It hides the action bar, paints the status bar and window dark,
 * ignores the back key and outside touches, and keeps the screen on. It then builds a VReqFragment
 * whose presenter is chosen from the call session held in DataTransport, and injects the playback
 * SDK into that fragment before returning it.
 */
package bric.blueberry.live.ui.lives.call

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.di.PlaybackComponentImpl
import bric.blueberry.live.di.PlayerFactory2
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui.lives.vi.request.HangupPresenter
import bric.blueberry.live.ui.lives.vi.hangup.CallerHangupPresenter
import bric.blueberry.live.util.peek
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.helper.DataTransport

class ChatVReqActivity : ContainerActivity() {

    override fun beforeSetLayout(): Boolean {
        supportActionBar?.let {
            it.hide()
        }

        window.apply {
            // 状态栏背景色
            val bgColor = resources.getColor(R.color.windowBackgroundDark)

            StatusBarUtil.changeStatusBarColor(this, bgColor)
            // window背景色
            setBackgroundDrawable(ColorDrawable(bgColor))
        }

        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false)
        // The window keeps the screen on while it is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        return super.beforeSetLayout()
    }

    /**
     * Returning true consumes the back key, so the user cannot leave the request screen that way.
     */
    override fun handleKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.removeLightBar(this)

        // Bound to the activity lifecycle.
        ScreenOnWakeLock(this, lifecycle).bind()
    }

    override fun obtainFragment(): MajorFragment? {
        val dt = DataTransport.getInstance()
        // Without a session stored under "sess", or with a value of another type, no fragment is
        // created.
        val session = peek(dt, "sess") as? CallManager.Session ?: return null
        // A session whose magic equals this fixed marker gets the mock presenter, whoever the user
        // is.
        val magic = session.magic == "call:z:y:x"
        val isTarget = UserSession.isCurrentUser(session.uid)

        val fragment = VReqFragment()
        // Order matters: magic wins first. If session.uid is the current user and a reverse code
        // is present, HangupPresenter is used. If the uid belongs to someone else and there is no
        // reverse code, CallerReqPresenter is used.
        val presenter = when {
            magic -> MockReqPresenter(fragment)
            isTarget -> {
                if (session.hasReverseCode()) {
                    HangupPresenter(fragment)
                } else {
                    TargetReqPresenter(fragment)
                }
            }
            else -> {
                if (session.hasReverseCode()) {
                    CallerHangupPresenter(fragment)
                } else {
                    CallerReqPresenter(fragment)
                }
            }
        }

        fragment.setPresenter(presenter)

        // 注入播放sdk
        val builder = PlaybackComponentImpl.builder()
        builder.setComponent(AppDep.appComponent())
        builder.setModule(PlayerFactory2())
        // Injection happens after the presenter is attached, using the app component and the
        // PlayerFactory2 module.
        builder.build().injectLivesEvent(fragment)

        return fragment
    }
}
