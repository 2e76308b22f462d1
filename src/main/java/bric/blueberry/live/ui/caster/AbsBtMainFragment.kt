/*
 * Builds the tabbed main screen once, in onFirstCreated, from the subclass's provider. The bottom
 * menu is cleared and refilled, and the pager gets an adapter over the same list. Two listeners
 * keep the menu and the pager in step; each checks the other's current value before setting it, so
 * the echo stops after one round. Subclasses supply the views and the provider and can react
 * through onPageChanged. performTabJump then selects a page by name or by index.
 */
package bric.blueberry.live.ui.caster

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import bric.blueberry.live.ui2.OnTabPerformer
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui2.PagerItemProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

/**
 * A main page of tabs: a ViewPager of the provider's pages with a bottom navigation bar that has
 * one item per page (the page's id as the item id, its title as the label). The bar and the pager
 * follow each other. A tab is reached by name through performTabJump: the name of a page is the
 * resource name of its id (R.id.im is "im"); with no name given, the host activity's "tabName"
 * extra is used.
 */
abstract class AbsBtMainFragment : MajorDatabindingFragment(), OnTabPerformer {

    abstract val btMenu: BottomNavigationView

    abstract val viewPager: ViewPager

    abstract fun getTabProvider(): PagerItemProvider

    protected var pagerItems: List<PagerItem> = emptyList()
        private set

    /**
     * A page became the current one; menuId is its page id.
     */
    open fun onPageChanged(position: Int, menuId: Int) {
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // A null list from the provider becomes an empty one, which gives an empty menu and an
        // empty pager.
        val items = getTabProvider().getPagerItems(requireContext()) ?: emptyList()
        pagerItems = items

        val menu = btMenu.menu
        menu.clear()
        items.forEachIndexed { index, item ->
            menu.add(0, item.pageId, index, item.title)
        }

        // Keeps every page alive. The coerce stops the limit from being 0, so with no items the
        // limit is 1.
        viewPager.offscreenPageLimit = items.size.coerceAtLeast(1)
        viewPager.adapter = TabAdapter(childFragmentManager, items)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val id = items[position].pageId
                // This guard stops the loop: setting selectedItemId fires the menu listener, which
                // finds the pager already at this position and does nothing.
                if (btMenu.selectedItemId != id) {
                    btMenu.selectedItemId = id
                }
                onPageChanged(position, id)
            }
        })
        btMenu.setOnNavigationItemSelectedListener { menuItem ->
            val position = items.indexOfFirst { it.pageId == menuItem.itemId }
            if (position >= 0 && viewPager.currentItem != position) {
                viewPager.setCurrentItem(position, false)
            }
            // Returning false for an id that is not one of the pages leaves that item unselected.
            position >= 0
        }
        // The page listener is not told about the initial page, so position 0 is reported here by
        // hand.
        if (items.isNotEmpty()) {
            onPageChanged(0, items[0].pageId)
        }
        // Jumps to the tab named in the activity's tabName extra. With no extra, index -1 is out
        // of range and the pager stays on page 0.
        performTabJump(null, -1)
    }

    override fun performTabJump(tabName: String?, tabIndex: Int) {
        val items = pagerItems
        val name = tabName ?: activity?.intent?.getStringExtra("tabName")
        val position = if (name != null) {
            // Pages with id 0 are skipped. A name that matches no page gives -1, which the range
            // check below ignores.
            items.indexOfFirst { it.pageId != 0 && tabNameOf(it.pageId) == name }
        } else {
            tabIndex
        }
        // Any position outside 0 until size changes nothing, for example -1, or 5 when there are
        // three pages.
        if (position in items.indices) {
            viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * Any lookup failure, such as an id that is not a resource, yields null, so that page never
     * matches a name.
     */
    private fun tabNameOf(pageId: Int): String? = try {
        resources.getResourceEntryName(pageId)
    } catch (e: Exception) {
        null
    }

    /**
     * Serves the fragment instances the provider made, in the same order as the menu items.
     */
    private class TabAdapter(fm: FragmentManager, private val items: List<PagerItem>) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Fragment = items[position].fragment

        override fun getPageTitle(position: Int): CharSequence = items[position].title
    }
}
