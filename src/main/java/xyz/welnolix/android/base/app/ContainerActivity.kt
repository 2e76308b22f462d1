/*
 * Hosts a single MajorFragment in the activity's content view. The fragment comes from
 * obtainFragment, which by default reads the "cFragment" entry from the shared DataTransport
 * store. If no fragment is found, the activity logs when debug logging is on and finishes at once.
 * The fragment field stays uninitialized until then, so each method that reads it checks
 * isInitialized first. Back handling goes to the fragment when it implements ActivityFilter, and
 * an intent extra can hide the action bar before the fragment is attached.
 */
package xyz.welnolix.android.base.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger

@Suppress("LeakingThis")
open class ContainerActivity : MajorActivity() {
    lateinit var fragment: MajorFragment

    /**
     * Returns true only when the fragment is an ActivityFilter that accepts this activity;
     * otherwise the key is not handled here.
     */
    override fun handleKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
        if (!::fragment.isInitialized) return false
        val fm = fragment as? ActivityFilter
        return fm?.accepts(this) ?: false
    }

    override fun goback() {
        // Let the fragment consume the back action first, if it can
        if (!::fragment.isInitialized || !((fragment as? ActivityFilter)?.accepts(this) ?: false))
            super.goback()
    }

    protected open val placeHolderId get() = android.R.id.content
    /**
     * 直接实现该方法会简化 Fragment 的创建过程
     */
    protected open fun obtainFragment(): MajorFragment? {
        return DataTransport.getInstance()["cFragment"] as? MajorFragment
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cf = obtainFragment()
        if (cf == null) {
            if (Logger.isDebug()) Logger.instance.debug("Fragment is null")
            finish(); return
        } else {

            intent?.let {
                if (it.getBooleanExtra("cNoActionBar", false)) {
                    run {
                        supportActionBar?.run {
                            try { setShowHideAnimationEnabled(false) } catch (e: Exception) { }
                            hide()
                        }
                    }
                }
            }


            fragment = cf
        }

        if (isAllowed) {
            // On recreation the fragment manager has already restored the previous fragment into
            // the placeholder, so that one replaces the newly obtained fragment instead of a
            // second copy being added.
            val restored = supportFragmentManager.findFragmentById(placeHolderId) as? MajorFragment
            if (savedInstanceState != null && restored != null) fragment = restored
            else with (supportFragmentManager) {
                beginTransaction()
                    .add(placeHolderId, fragment)
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!::fragment.isInitialized) return
        (fragment as? ResumeCallback)?.onResumed(this)
    }

    override fun initLayout() {

    }

    companion object {

    }
}
