/*
 * Shows the follows and fans lists as two tabs over a ViewPager, each a SimpleUserListFragment
 * driven by its own presenter. The activity supplies these pages as PagerItemProvider, and
 * onCreate wires the pager adapter, the tabs and their style once initLayout has set the binding.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import bric.blueberry.app.R
import bric.blueberry.app.binding.TabPagerBinding
import bric.blueberry.live.ui.caster.AbsCenterFragment
import bric.blueberry.live.ui.momoStyle
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui2.PagerItemProvider
import bric.blueberry.live.ui2.toPagerItem
import xyz.welnolix.android.base.app.MajorActivity

/**
 * Hosts two tabs: the users one follows, then the users who follow one (fans).
 */
class UserReleationShipActivity : MajorActivity(), PagerItemProvider {

    private lateinit var binding: TabPagerBinding

    /**
     * Builds fresh fragments and presenters on each call, and the list order is the tab order,
     * follows first.
     */
    override fun getPagerItems(context: Context): List<PagerItem> {
        val follows = SimpleUserListFragment()
        // Each presenter hands itself to its fragment as it is built; the pager's visible hint
        // starts a list's first load when its tab is shown.
        FollowUserListPresenter(follows)
        val fans = SimpleUserListFragment()
        FansUserListPresenter(fans)
        return listOf(
                follows.toPagerItem(context.getString(R.string.label_follows)),
                fans.toPagerItem(context.getString(R.string.label_fans))
        )
    }

    /**
     * binding is lateinit and onCreate reads it right after super.onCreate, so it has to be set by
     * then or that read throws.
     */
    override fun initLayout() {
        // The plain tabs-over-pager layout, as the share details screen uses it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_share_detail_ov)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity itself is passed to the tab adapter as the source of its pages.
        binding.pager.adapter = AbsCenterFragment.CallTabAdapter(supportFragmentManager, this)
        // The tabs take their titles from the adapter, so the adapter is set first.
        binding.tabs.setupWithViewPager(binding.pager)
        // Styled last, after the tabs have been built from the pager.
        binding.tabs.momoStyle()
    }
}
