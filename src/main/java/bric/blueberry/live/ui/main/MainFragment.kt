/*
 * Shows the main screen as a pager of three tabs linked to a bottom navigation bar, both taken
 * from the inflated MainCasterBinding. The base class reads btMenu, viewPager and the tab
 * provider. Each pager item pairs a fragment and a title with a menu id, and onPageChanged maps
 * that id back to a tab name for analytics. On first creation the fragment injects itself through
 * the UiInjector that the hosting activity supplies.
 */
package bric.blueberry.live.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.util.supplier.Supplier
import bric.blueberry.app.R
import bric.blueberry.app.binding.MainCasterBinding
import bric.blueberry.live.di.UiInjector
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui2.PagerItemProvider
import bric.blueberry.live.ui.caster.AbsBtMainFragment
import bric.blueberry.live.ui.im.ConversationFragment
import bric.blueberry.live.ui2.toPagerItem
import bric.blueberry.live.ui.user.MeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.OnceRunnable

class MainFragment : AbsBtMainFragment() {

    /**
     * Set in onCreateRootBinding; btMenu and viewPager read it, so neither may be used before the
     * root binding is inflated.
     */
    private lateinit var binding: MainCasterBinding

    lateinit var component: UiInjector

    // Injects this fragment through the component supplied by the hosting activity
    private val injector: Runnable = object : OnceRunnable() {
        override fun execute() {
            val activity = activity
            // If the activity is not a Supplier, nothing is injected and component stays
            // uninitialized, so reading it would throw.
            if (activity is Supplier<*>) {
                val supplier = activity
                (supplier.get() as UiInjector).injectMainFragment(this@MainFragment)
            }
        }
    }

    override val btMenu: BottomNavigationView
        get() = binding.bottomNav

    override fun getTabProvider(): PagerItemProvider {
        return object : PagerItemProvider {
            override fun getPagerItems(context: Context): List<PagerItem> {
                // The home tab's fragment comes from the shared holder under the key "cs". Each
                // call to getPagerItems builds new fragment instances for all three tabs.
                val home = EnterProviderHolder.instance.createFragment("cs")
                return listOf(
                        home.toPagerItem(getString(R.string.tab_m_c_home), R.id.home),
                        ConversationFragment().toPagerItem(getString(R.string.tab_m_c_im), R.id.im),
                        MeFragment().toPagerItem(getString(R.string.tab_m_c_me), R.id.me)
                )
            }
        }
    }

    override val viewPager: ViewPager
        get() = binding.pager

    // ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    // ///////////////////////////////////////////////////////////////////////////

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // Injection runs after the base class's first-create work.
        injector.run()
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = MainCasterBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onPageChanged(position: Int, menuId: Int) {
        if (Logger.isEnabled) Logger.instance.debug("$position --> $menuId")
        // Only the three tab ids get their own names; any other id is logged as "other". For
        // example, a page whose menu id is R.id.im logs "im".
        val tab = when (menuId) {
            R.id.home -> "home"
            R.id.im -> "im"
            R.id.me -> "me"
            else -> "other"
        }
        AnalyticsEvents.logHomePageItem(tab)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
