/*
 * Activity base that hosts a fragment in one container and lets that fragment intercept closing.
 * closeActivity calls handleKeyDown with KEYCODE_BACK, which finds the fragment now in
 * fragmentContainerId() and passes it to the subclass's handleFragmentBack. The superclass close
 * runs only when there is no fragment there or the fragment declines. When fragments resume, a
 * light status bar is shown unless isFragmentResumeEnabled is overridden to return false.
 */
package xyz.welnolix.android.base.app

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment

abstract class FragmentHostActivity : LifecycleActivity() {
    open fun isFragmentResumeEnabled(): Boolean = true

    /**
     * By default the container is the activity's root content view.
     */
    open fun fragmentContainerId(): Int = android.R.id.content

    protected open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected override fun initViews() {
    }

    protected open override fun onResumeFragments() {
        super.onResumeFragments()
        if (isFragmentResumeEnabled()) {
            StatusBarUtil.showLightBar(this)
        }
    }

    /**
     * Returns true only when the fragment in fragmentContainerId() consumes the key. Otherwise the
     * caller proceeds.
     */
    protected override fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment = supportFragmentManager.findFragmentById(fragmentContainerId())
        if (fragment != null) {
            if (handleFragmentBack(fragment)) {
                return true
            }
        }
        return false
    }

    abstract fun handleFragmentBack(fragment: Fragment): Boolean

    public override fun closeActivity() {
        // handleKeyDown here reads neither keyCode nor event, so passing a null event is enough to
        // route the close through the hosted fragment.
        if (!handleKeyDown(KeyEvent.KEYCODE_BACK, event = null)) {
            super.closeActivity()
        }
    }
}
