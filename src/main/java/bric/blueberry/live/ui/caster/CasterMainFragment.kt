/*
 * Builds the caster's main screen, a view pager of three tabs driven by a bottom navigation bar on
 * top of AbsBtMainFragment. The layout binding supplies the pager and the menu view. The tab
 * provider pairs the home, conversation and me pages with menu ids, and page changes are logged to
 * analytics by those ids. On first creation the fragment asks its host activity for a UiInjector
 * and injects itself through it.
 */
package bric.blueberry.live.ui.caster

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import bric.blueberry.app.R
import bric.blueberry.app.binding.MainCasterBinding as LayoutMainCasterBinding
import bric.blueberry.live.di.UiInjector as MainComponent
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui.im.ConversationFragment
import bric.blueberry.live.ui.user.MeFragment
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui2.PagerItemProvider
import bric.blueberry.live.ui2.toPagerItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import xyz.welnolix.android.helper.OnceRunnable
import app.util.supplier.Supplier

class CasterMainFragment : AbsBtMainFragment() {


    /** 注入 */
    private val inject = object : OnceRunnable() {
        // This does nothing when the activity does not implement Supplier. The result of get() is
        // cast with `as`, so a supplier that returns another type throws ClassCastException.
        override fun execute() {
            (activity as? Supplier<*>)?.run {
                val component: MainComponent = get() as MainComponent
                component.injectTabFragment(this@CasterMainFragment)
            }
        }
    }


    lateinit var component: MainComponent


    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        inject.run()
    }


    override lateinit var viewPager: ViewPager
    override lateinit var btMenu: BottomNavigationView

    /**
     * The binding is inflated without attaching it to the container, and it fills the lateinit
     * viewPager and btMenu. Reading either of them before this runs throws.
     */
    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding?
        = LayoutMainCasterBinding.inflate(inflater, container, false).apply {
        viewPager = pager
        btMenu = bottomNav
    }

    override fun getTabProvider() = object : PagerItemProvider {
        // List order sets the tab positions: home at 0, conversation at 1 and me at 2, each paired
        // with the menu id that onPageChanged switches on.
        override fun getPagerItems(context: Context): List<PagerItem> = listOf(
            home(context).toPagerItem(getString(R.string.tab_m_c_home), R.id.home),
            im(context).toPagerItem(getString(R.string.tab_m_c_im), R.id.im),
            me(context).toPagerItem(getString(R.string.tab_m_c_me), R.id.me)
        )
    }


    private fun home(context: Context)
        = EnterProviderHolder.instance.createFragment("cas")

    /** 即时通讯 */
    private fun im(context: Context)
        = ConversationFragment()

    /** 我的 */
    private fun me(context: Context)
        = MeFragment()


    override fun onPageChanged(position: Int, menuId: Int) {
        super.onPageChanged(position, menuId)
        // For example, a switch to the tab with menu id R.id.im logs "im", and an id outside the
        // three tabs logs "other".
        val page = when (menuId) {
            R.id.home -> "home"
            R.id.im -> "im"
            R.id.me -> "me"
            else -> "other"
        }
        AnalyticsEvents.logHomePageItem(page)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
