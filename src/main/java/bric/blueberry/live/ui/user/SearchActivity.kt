/*
 * A SingleFragmentActivity whose one fragment is a new SearchFragment.
 */
package bric.blueberry.live.ui.user

import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * Hosts the user search.
 */
class SearchActivity : SingleFragmentActivity<MajorFragment>() {
    override fun createFragment(): MajorFragment = SearchFragment()
}
