/*
 * Single-method predicate that accepts or rejects a possibly null activity.
 */
package xyz.welnolix.android.base.app

import android.app.Activity

interface ActivityFilter {
    fun accepts(activity: Activity?): Boolean
}
