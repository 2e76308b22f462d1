/*
 * Abstract CasterUserListView base whose accepts returns false for every activity, including null.
 */
package bric.blueberry.live.ui.caster

import android.app.Activity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

abstract class DefaultCenterFragment : MajorDatabindingFragment(), CasterUserListView {

    override fun accepts(activity: Activity?) = false

}
