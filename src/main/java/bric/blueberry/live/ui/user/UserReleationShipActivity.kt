package bric.blueberry.live.ui.user

import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * Hosts the list of users one follows.
 */
class UserReleationShipActivity : SingleFragmentActivity<MajorFragment>() {
    override fun createFragment(): MajorFragment {
        val fragment = SimpleUserListFragment()
        // The presenter hands itself to the fragment as it is built.
        FollowUserListPresenter(fragment)
        return fragment
    }
}
