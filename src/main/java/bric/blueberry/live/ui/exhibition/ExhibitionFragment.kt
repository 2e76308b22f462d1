/*
 * Shows the exhibition screen: a titled toolbar, a two-tab pager and a publish button that opens
 * ExhibitionPubActivity. onFirstCreated attaches the pager adapter before linking the tab layout,
 * so the tabs take their titles from it. The adapter pairs each title with a list fragment by
 * index.
 */
package bric.blueberry.live.ui.exhibition

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.ui.momoStyle
import kotlinx.android.synthetic.main.layout_exhibition_list.*
import org.jetbrains.anko.support.v4.startActivity
import xyz.welnolix.android.base.app.MajorFragment

class ExhibitionFragment : MajorFragment() {

    override fun getLayoutRes(): Int = R.layout.layout_exhibition_list

    override fun initLayout() {
        rootView?.apply {
            toolbar_title.setText(R.string.title_exh)
        }
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        viewPager.adapter =
            ExhibitionAdapter(childFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.momoStyle()
        publish.setOnClickListener {
            startActivity<ExhibitionPubActivity>()
        }
    }

    class ExhibitionAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        private val context = AppDep.instance().context

        /**
         * titles and fragments are index-aligned: position 0 is the featured list and position 1
         * is the latest list.
         */
        private val titles = arrayOf(
            context.getString(R.string.title_sub_hot),
            context.getString(R.string.title_sub_follow)
        )

        private val fragments = arrayOf(
            ExhibitionSimpleListFragment.newFeaturedInstance(),
            ExhibitionSimpleListFragment.newLatestInstance()
        )

        /**
         * Returns prebuilt instances; FragmentPagerAdapter asks for a position only when it holds
         * no fragment there yet.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Must match the length of both arrays, or getItem and getPageTitle index out of range.
         */
        override fun getCount() = 2

    }

}
