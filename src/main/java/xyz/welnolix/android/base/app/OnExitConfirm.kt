/*
 * The activity argument is nullable, so implementations must handle a call without one.
 */
package xyz.welnolix.android.base.app

import android.app.Activity

/**
 * A screen that may hold the user back when they leave: return true to keep activity open (the
 * screen asks first, or closes something of its own), false to let it close.
 */
interface OnExitConfirm {
    fun onExitConfirm(activity: Activity?): Boolean
}
