/*
 * Supplies AbsBtMainFragment with the bottom menu, the pager and three tab fragments from the
 * main_caster layout. On top of the base handling, it logs each tab switch. The tab ids home, im
 * and me tie each page both to its menu item and to its analytics name.
 */
package bric.blueberry.live.ui.simple

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import bric.blueberry.app.R
import bric.blueberry.app.binding.MainCasterBinding
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui.caster.AbsBtMainFragment
import bric.blueberry.live.ui.im.ConversationFragment
import bric.blueberry.live.ui.user.MeFragment
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui2.PagerItemProvider
import bric.blueberry.live.ui2.RoomSimpleListFragment
import bric.blueberry.live.ui2.toPagerItem
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The lighter main page for users who are not casters (AppConf.consumerSimpleMain): the hall of
 * live rooms itself as the home tab, then IM and Me.
 */
class SimpleMainFragment : AbsBtMainFragment() {

    private lateinit var binding: MainCasterBinding

    /**
     * Both getters read binding, so they work only after onCreateRootBinding has set it.
     */
    override val btMenu: BottomNavigationView
        get() = binding.bottomNav

    override val viewPager: ViewPager
        get() = binding.pager

    /**
     * Each call builds new fragments for the three tabs.
     */
    override fun getTabProvider(): PagerItemProvider = object : PagerItemProvider {
        override fun getPagerItems(context: Context): List<PagerItem> = listOf(
                RoomSimpleListFragment.createHot().toPagerItem(getString(R.string.tab_m_c_hall), R.id.home),
                ConversationFragment().toPagerItem(getString(R.string.tab_m_c_im), R.id.im),
                MeFragment().toPagerItem(getString(R.string.tab_m_c_me), R.id.me)
        )
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = MainCasterBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onPageChanged(position: Int, menuId: Int) {
        super.onPageChanged(position, menuId)
        // An id outside the three, such as a menu item with no page here, is logged as other.
        val tab = when (menuId) {
            R.id.home -> "home"
            R.id.im -> "im"
            R.id.me -> "me"
            else -> "other"
        }
        AnalyticsEvents.logHomePageItem(tab)
    }
}
