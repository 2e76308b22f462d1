package bric.blueberry.live.ui.user

import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * Hosts the real-name verification.
 */
class RealActivity : SingleFragmentActivity<MajorFragment>() {
    override fun createFragment(): MajorFragment = RealFragment()
}
