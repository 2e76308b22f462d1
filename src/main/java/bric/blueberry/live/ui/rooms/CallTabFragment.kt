/*
 * Builds a home screen with a two-page tab pager, a banner gallery and a search button.
 * onCreateRootBinding inflates the layout and creates the gallery binder, which must exist before
 * onFirstCreated uses it for the rank view and before loadBanner binds results into it.
 * onFirstCreated attaches CallTabAdapter to the pager, links the tab layout to it, starts the
 * banner request and wires the search button. Banner pages pass through BannerListMapper and are
 * bound on the main thread.
 */
package bric.blueberry.live.ui.rooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter as j_2
import androidx.viewpager.widget.ViewPager
import bric.blueberry.app.R
import bric.blueberry.app.binding.HomeBinding as LayoutHomeCallBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Banner
import bric.blueberry.live.ui.momoStyle
import bric.blueberry.live.ui.multitype.GalleryViewBinderV2
import bric.blueberry.live.ui.user.SearchActivity
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function as g_2
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.kt.subscribeObservable

class CallTabFragment : MajorDatabindingFragment() {
    private lateinit var binding: LayoutHomeCallBinding
    private lateinit var galleryViewBinder: GalleryViewBinderV2

    /**
     * Keeps the binding in a field so later steps can reach its views; the title is set here,
     * once, when the root view is created.
     */
    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = LayoutHomeCallBinding.inflate(inflater, container, false)
        galleryViewBinder = GalleryViewBinderV2(binding.banners)
        binding.toolbarTitle.text = getString(R.string.title_1v1_home)
        return binding
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        val viewPager: ViewPager = requireView().findViewById(R.id.viewPager)
        // The adapter is set before the tab layout is linked, so setupWithViewPager can build its
        // tabs from the adapter's page titles.
        viewPager.adapter = CallTabAdapter(childFragmentManager)

        galleryViewBinder.userRank(childFragmentManager)
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<TabLayout>(R.id.tabLayout).momoStyle()

        loadBanner()

        // With no context attached, a click throws NullPointerException instead of doing nothing.
        requireView().findViewById<ImageButton>(R.id.searchButton).setOnClickListener {
            context?.let { context ->
                startActivity(context.intentFor<SearchActivity>())
            } ?: throw NullPointerException()
        }
    }

    /**
     * Banner rows are mapped to a list and delivered on the scheduler from AndroidSchedulers.mainThread() before
     * binding.
     */
    private fun loadBanner() {
        AppDep.appc.api.getBanner(InfoProviderHolder.instance.appId, 4, 1, 5)
            .map(BannerListMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable { posters: List<Banner> ->
                galleryViewBinder.bindBanner(posters)
            }
    }

    /**
     * Both pages are created once, when the adapter is built, and getItem hands back those same
     * instances; index 0 pairs the hot title with the recommends list, and index 1 pairs the
     * follow title with the follows list.
     */
    class CallTabAdapter(fm: FragmentManager) : j_2(fm) {
        /**
         * Uses the application context from AppDep, because the adapter gets only a
         * FragmentManager.
         */
        private val context = AppDep.appc.context
        private val titles: Array<String?> = arrayOf(
            context.getString(R.string.title_sub_hot),
            context.getString(R.string.title_sub_follow)
        )
        private val fragments: Array<Fragment> = arrayOf(
            SingleV1RoomListFragment.newRecommends(),
            SingleV1RoomListFragment.newFollows()
        )

        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getCount(): Int {
            // Fixed at 2 to match the lengths of titles and fragments; a third page needs an entry
            // in both arrays.
            return 2
        }
    }

    private object BannerListMapper : g_2<PagedResult<Banner>, List<Banner>> {
        @Throws(Exception::class)
        override fun apply(api: PagedResult<Banner>): List<Banner> {
            // A null rows value yields an empty list; otherwise the rows are copied into a new
            // ArrayList.
            return ArrayList(api.rows ?: return ArrayList())
        }
    }
}
