/*
 * Builds back handling on MajorActivity around whichever fragment fills placeHolderId:
 * handleKeyBack asks handleBackWithFragment about it, and a false answer or an empty placeholder
 * lets MajorActivity call goback. initLayout only sets the light status bar, so subclasses add
 * their own content.
 */
package xyz.welnolix.android.base.app

import android.view.KeyEvent
import androidx.fragment.app.Fragment

/**
 * An activity whose subclass swaps fragments in placeHolderId itself (ContainerActivity hosts one
 * fragment it obtains up front). Back goes to handleBackWithFragment with the fragment in the
 * placeholder first; when none is there or it declines, the activity goes back.
 */
abstract class MultiFragmentActivity : MajorActivity() {

    /** The view the fragments go into: the window content by default. */
    protected open val placeHolderId: Int get() = android.R.id.content

    /** true keeps the light status bar (dark icons); false leaves the bar as the theme has it. */
    protected open fun useLightBar(): Boolean = true

    /** Return true to consume the back key for current, the fragment in the placeholder. */
    protected open fun handleBackWithFragment(current: Fragment): Boolean = false

    override fun initLayout() {
        if (useLightBar()) showLightStatusBar()
    }

    override fun handleKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
        // With no fragment there this returns false, which sends MajorActivity to goback.
        val current = supportFragmentManager.findFragmentById(placeHolderId) ?: return false
        return handleBackWithFragment(current)
    }
}
