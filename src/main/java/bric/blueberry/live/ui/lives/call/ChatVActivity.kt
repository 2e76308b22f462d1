/*
 * Hosts the fragment of a connected call and sets up its window before the layout is set: no
 * action bar, the dark colour for the status bar and background, and the screen kept on. onCreate
 * then binds a ScreenOnWakeLock to the activity's lifecycle. Because that lock clears
 * FLAG_KEEP_SCREEN_ON on stop and adds it back on start, the flag set here only lasts until the
 * first stop.
 */
package bric.blueberry.live.ui.lives.call

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import bric.blueberry.app.R
import bric.blueberry.live.live.EnterProviderHolder
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.StatusBarUtil

/**
 * The screen of a connected 1:1 call. CallManager starts it (NEW_TASK, no extras) once a call
 * connects; the session waits in DataTransport under "sess", where the hosted fragment reads it.
 * The fragment comes from the enter provider: ChatVFragment (video) or ChatAudioFragment (audio).
 */
class ChatVActivity : ContainerActivity() {

    /**
     * Same window as the call request: no action bar, the status bar and window background in the
     * dark colour, no finishing on outside touches, and the screen kept on.
     */
    override fun beforeSetLayout(): Boolean {
        supportActionBar?.hide()

        window.apply {
            // One colour serves the status bar and the window background, so they match.
            val bgColor = resources.getColor(R.color.windowBackgroundDark)
            StatusBarUtil.changeStatusBarColor(this, bgColor)
            setBackgroundDrawable(ColorDrawable(bgColor))
        }

        // A touch outside the window does not finish the activity.
        setFinishOnTouchOutside(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Calls super last, so the window settings are in place before the layout is set.
        return super.beforeSetLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, once the window and layout exist.
        StatusBarUtil.removeLightBar(this)

        // Keeps the screen on and shows over the lock screen whenever the activity is started.
        ScreenOnWakeLock(this, lifecycle).bind()
    }

    /**
     * Back goes to the fragment first (ContainerActivity asks it through ActivityFilter).
     */
    override fun obtainFragment(): MajorFragment? =
        EnterProviderHolder.enterProvider.provideCallFragment(this)
}
