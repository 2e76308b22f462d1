/*
 * Concrete center fragment that takes its tabs from HomeTabProvider and keeps the base user-rank
 * banner. Once the activity is created, it tells a hosting MainActivity to run onPostTaskChain.
 */
package bric.blueberry.live.ui.caster

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import bric.blueberry.live.ui2.MainActivity
import bric.blueberry.live.ui2.PagerItemProvider

class CasterCenterFragment : AbsCenterFragment() {

    override fun getTabProvider(): PagerItemProvider = HomeTabProvider()

    override fun buildBanner(cfm: FragmentManager) {
        galleryViewBinder.userRank(cfm)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? MainActivity)?.onPostTaskChain()
    }
}
