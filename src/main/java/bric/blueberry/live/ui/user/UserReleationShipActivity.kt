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
        // Alone in its host the list is visible at once: the hint starts its first load.
        fragment.userVisibleHint = true
        return fragment
    }
}
