/*
 * Shows the user's exhibitions as swipeable tabs: a ViewPager fed by ExhibitionAdapter, a
 * TabLayout bound to it, and the fragment's toolbar installed as the host's action bar. All setup
 * runs once in onFirstCreated, and the adapter is attached before setupWithViewPager so the tabs
 * are built from its page titles.
 */
package bric.blueberry.live.ui.exhibition.my

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import bric.blueberry.app.R
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui.exhibition.ExhibitionSimpleListFragment
import bric.blueberry.live.ui2.toPagerItem
import bric.blueberry.live.ui.momoStyle
import kotlinx.android.synthetic.main.layout_my_exhibition_list.*
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment

class MyExhibitionFragment : MajorFragment() {

    override fun getLayoutRes(): Int = R.layout.layout_my_exhibition_list

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        viewPager.adapter = ExhibitionAdapter(childFragmentManager)
        (activity as MajorActivity)
            .setSupportActionBar(toolbar)
        setTitle(getString(R.string.title_my_exhibition))
        tabLayout.setupWithViewPager(
            viewPager
        )
        tabLayout.momoStyle()
    }

    override fun initLayout() {
        rootView
    }

    class ExhibitionAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * The first tab exists only when AppConf.atlasSecPubOpen is true at the moment the adapter
         * is built, so the count is 1 or 2 and positions shift; with the flag off, position 0 is
         * the simple list.
         */
        private val fragments = ArrayList<PagerItem>(2).apply {
            if (AppConf.atlasSecPubOpen) {
                add(ExhibitionSimpleListFragment.newRecentInstance().toPagerItem("购买", R.id.my_wallet))
            }
            add(ExhibitionSimpleListFragment.newSimpleInstance().toPagerItem("我的", R.id.my_exhibtion))
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position].fragment
        }

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].title
        }
    }
}
