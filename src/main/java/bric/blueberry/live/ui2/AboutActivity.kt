package bric.blueberry.live.ui2

import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.MajorFragment

/**
 * The "About" page (AboutFragment: the app's policies and agreements).
 */
class AboutActivity : ContainerActivity() {

    override fun obtainFragment(): MajorFragment? {
        return super.obtainFragment() ?: AboutFragment()
    }
}
