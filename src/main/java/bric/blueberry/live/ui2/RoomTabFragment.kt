/*
 * Builds the rooms home tab: a toolbar title, a banner gallery loaded from the API, a pager of two
 * room lists linked to tabs, and buttons that open room creation and search. initLayout creates
 * galleryViewBinder over the banners view. The banner request started in onFirstCreated hands its
 * list to fillBanner on the main thread, so the binder must already exist by then, because it is
 * lateinit.
 */
package bric.blueberry.live.ui2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.ui.prepareTransitions
import bric.blueberry.live.model.Banner
import bric.blueberry.live.ui.lives.CreatingRoomOptActivity
import bric.blueberry.live.ui.multitype.GalleryViewBinderV2
import bric.blueberry.live.ui.user.SearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_tab_rooms.*
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.subscribeObservable

/**
 * 直播间 Tab
 */
class RoomTabFragment : MajorFragment() {

    /**
     * titles and fragments are matched by index and getCount follows fragments, so a new page
     * needs a title at the same index; both pages are built once per adapter.
     */
    class RoomTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * The app-wide context lets the titles be read while the adapter is still being
         * constructed.
         */
        private val context = AppDep.appc.context
        private val titles = arrayOf(
            context.getString(R.string.title_sub_hot),
            context.getString(R.string.title_sub_follow),
        )
        private val fragments = arrayOf(
            RoomSimpleListFragment.createHot(),
            RoomSimpleListFragment.createFollow(),
        )

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        override fun getCount() = fragments.size
    }

    lateinit var galleryViewBinder: GalleryViewBinderV2

    override fun getLayoutRes() = R.layout.layout_tab_rooms

    override fun initLayout() {
        if (rootView != null) {
            toolbar_title.text = getString(R.string.title_room_home)

            banners.let {
                galleryViewBinder = GalleryViewBinderV2(it)
            }
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
    }

    private fun loadBanner() {
        //顶部banner
        AppDep.appc.getApi()
            .getBanners(InfoProviderHolder.instance.requestKey(), 4, 1, 5)
            .map(RoomListMapper.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(
                onNext = { fillBanner(it) },
            )
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        loadBanner()
        // The child fragment manager keeps the page fragments nested under this fragment.
        viewPager.adapter = RoomTabAdapter(childFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.prepareTransitions()
        createRoom.setOnClickListener {
            startActivity(context!!.intentFor<CreatingRoomOptActivity>())
        }
        searchButton.setOnClickListener {
            startActivity(context!!.intentFor<SearchActivity>())
        }
    }

    fun fillBanner(data: List<Banner>) {
        galleryViewBinder.bindBanner(data)
    }
}
