/*
 * Hosts two tabs, built from ShareTabs.user() and ShareTabs.caster(), in a view pager whose tab
 * strip is linked to its pages. The activity itself is the PagerItemProvider handed to the pager
 * adapter.
 */
package bric.blueberry.live.ui.user.share

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import bric.blueberry.app.R
import bric.blueberry.app.binding.TabPagerBinding as LayoutShareDetailOvBinding
import bric.blueberry.live.ui.caster.AbsCenterFragment
import bric.blueberry.live.ui.momoStyle
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui2.PagerItemProvider
import bric.blueberry.live.ui2.toPagerItem
import xyz.welnolix.android.base.app.MajorActivity

class ShareDetailActivity : MajorActivity(), PagerItemProvider {
    override fun getPagerItems(context: Context): MutableList<PagerItem> {
        return mutableListOf(
            ShareTabs.user().toPagerItem("用户"),
            ShareTabs.caster().toPagerItem("主播")
        )
    }

    private lateinit var binding: LayoutShareDetailOvBinding

    override fun initLayout() {
        // binding is lateinit and onCreate reads it after super.onCreate, so it must be set by
        // then or the access throws.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_share_detail_ov)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.title_inv_detail)
        binding.viewPager.adapter = AbsCenterFragment.CallTabAdapter(supportFragmentManager, this)
        // Links the tab strip to the pager, so selecting a tab or swiping pages keeps both in
        // step.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.momoStyle()
    }
}
