/*
 * Supplies a new AboutFragment from createFragment, for the single-fragment base activity to host.
 */
package bric.blueberry.live.ui2

import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * Hosts the about page.
 */
class AboutActivity : SingleFragmentActivity<MajorFragment>() {
    override fun createFragment(): MajorFragment = AboutFragment()
}
