/*
 * Abstract fragment base that joins MajorDatabindingFragment with the LiveRoomView, ActivityFilter
 * and ResumeCallback contracts, leaving their implementation to subclasses.
 */
package bric.blueberry.live.ui.lives

import xyz.welnolix.android.base.app.ActivityFilter
import xyz.welnolix.android.base.app.ResumeCallback
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

abstract class LivesBaseFragment : MajorDatabindingFragment(), LiveRoomView,
    ActivityFilter, ResumeCallback {

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
