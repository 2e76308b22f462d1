/*
 * Splits view setup and back handling into hooks over LifecycleActivity. initViews picks
 * initLayout or onDoNotSetLayout from beforeSetLayout, and handleKeyDown lets handleKeyBack
 * consume the key and otherwise calls goback, which the home menu also uses.
 */
package xyz.welnolix.android.base.app

import android.view.KeyEvent

/**
 * Activity whose views are set up in steps: beforeSetLayout decides whether initLayout runs (when
 * it returns true) or onDoNotSetLayout (when it returns false). Back goes to handleKeyBack first
 * and, when that declines, to goback.
 */
abstract class MajorActivity : LifecycleActivity() {

    /**
     * Runs before the layout is set, for window setup. Returning false skips initLayout.
     */
    protected open fun beforeSetLayout(): Boolean {
        return true
    }

    /**
     * Sets the content view.
     */
    protected abstract fun initLayout()

    /**
     * Runs instead of initLayout when beforeSetLayout returned false.
     */
    protected open fun onDoNotSetLayout() {
    }

    override fun initViews() {
        if (beforeSetLayout()) {
            initLayout()
        } else {
            onDoNotSetLayout()
        }
    }

    /**
     * Return true to consume the back key; otherwise goback runs.
     */
    protected open fun handleKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Always returns true, so the key is consumed even when goback runs; every key code passed in
     * is handled like back.
     */
    override fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!handleKeyBack(keyCode, event)) {
            goback()
        }
        return true
    }

    /**
     * Leaves this screen; the back key and the home button end here.
     */
    open fun goback() {
        // Override to run something before finish or instead of it.
        finish()
    }

    override fun onHomeMenuSelected() {
        goback()
    }
}
