/*
 * Keeps a single granted flag, exposed under several names, and leaves reading and granting to
 * subclasses. setGranted does not tell the listener. A subclass calls notifyStateChanged after it,
 * as the refresh methods here do.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * One permission (or system setting) the app asks for, as a row of the permission alert: its name
 * and description, whether it is granted (checked), and how to go and grant it. A change of state
 * is told to the listener (the row that shows it).
 */
abstract class AbsPermChecker(val title: CharSequence, val subTitle: CharSequence) {

    /**
     * Starts false, so a checker counts as not granted until its first refresh.
     */
    private var granted = false

    var stateListener: ((AbsPermChecker) -> Unit)? = null

    val isGranted: Boolean
        get() = granted

    val isChecked: Boolean
        get() = granted

    val name: CharSequence
        get() = title

    val desc: CharSequence
        get() = subTitle

    fun setGranted(granted: Boolean) {
        this.granted = granted
    }

    /**
     * With no listener set, the change goes nowhere.
     */
    fun notifyStateChanged() {
        stateListener?.invoke(this)
    }

    /**
     * Reads the current state again (from the system or from what was stored).
     */
    abstract fun refresh(activity: Activity?)

    /**
     * Opens the page where the user grants it; returns the intent started, or null.
     */
    abstract fun directToSetting(context: Context?): Intent?
}
