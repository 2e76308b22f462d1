/*
 * Single-method listener that is handed a possibly null activity on resume.
 */
package xyz.welnolix.android.base.app

import android.app.Activity

interface ResumeCallback {
    fun onResumed(activity: Activity?)
}
