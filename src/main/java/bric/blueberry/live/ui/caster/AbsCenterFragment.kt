/*
 * Abstract fragment that inflates the home layout, fills a tab pager from a provider the subclass
 * supplies, loads banner data into a gallery binder, and runs permission checks that can show an
 * alert dialog. onCreateRootBinding has to run before onFirstCreated, because onFirstCreated reads
 * the lateinit binding and galleryViewBinder that it assigns. Banner data goes from the API
 * through ListExtractor onto the main thread, then into galleryViewBinder.
 */
package bric.blueberry.live.ui.caster

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.R
import bric.blueberry.app.binding.LayoutCasterHomeBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.ui.momoStyle
import bric.blueberry.live.ui.waitStateRelease
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui2.PagerItemProvider
import bric.blueberry.live.ui2.convertIdIndex
import bric.blueberry.live.ui.multitype.GalleryViewBinderV2
import bric.blueberry.live.ui.guide.PermissionAlertFragment
import bric.blueberry.live.ui.user.SearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeObservable

abstract class AbsCenterFragment : MajorDatabindingFragment() {

    /**
     * Assigned in onCreateRootBinding. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: LayoutCasterHomeBinding

    /**
     * Wraps binding.recyclerView and is created alongside binding. loadBanner and buildBanner both
     * rely on it already being set.
     */
    protected lateinit var galleryViewBinder: GalleryViewBinderV2

    /**
     * Called once in onFirstCreated to build the pager adapter, so the tab set is fixed from then
     * on.
     */
    abstract fun getTabProvider(): PagerItemProvider

    protected open fun loadBanner() {
        // The result is observed on the main thread because the binder writes to views. Any error
        // handling is left to subscribeObservable.
        AppDep.appc.getApi()
                .getBanner(InfoProviderHolder.instance.appId, 4, 1, 5)
                .map(ListExtractor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable {
                    galleryViewBinder.bindBanner(it)
                }
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        val cfm = childFragmentManager
        // Using the child fragment manager nests the tab fragments under this fragment rather than
        // under the activity.
        binding.viewPager.adapter = CallTabAdapter(cfm, getTabProvider())
        buildBanner(cfm)
        // This runs after the adapter is assigned, so the tabs can take their titles from
        // CallTabAdapter.getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.momoStyle()
        loadBanner()

        binding.closeButton.setOnClickListener {
            // context!! throws if the fragment is detached when the button is clicked.
            startActivity(context!!.intentFor<SearchActivity>())
        }
    }

    protected open fun buildBanner(cfm: FragmentManager) {
        galleryViewBinder.userRank(cfm)
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = LayoutCasterHomeBinding.inflate(inflater, container, false)
        galleryViewBinder = GalleryViewBinderV2(binding.recyclerView)
        binding.titleView.text = getString(R.string.app_name)
        binding.followButton.text = getString(R.string.btn_discovery)
        binding.followButton.setOnClickListener {
            fragmentManager?.run {
                // If a dialog with this tag already exists, the listener returns early, so
                // repeated taps never stack a second dialog.
                findFragmentByTag("casterPub")?.also { return@setOnClickListener }
                CasterPubFragment.newInstance().show(this, "casterPub")
            }
        }

        return binding
    }

    // Runs the permission checks and shows the alert dialog when one of them fails.
    suspend fun checkPermissionThenAlert(enforce: Boolean): Boolean {
        // Returns true when both the base and the extra checks pass, or when there is no activity
        // or fragment manager. Returns false whenever a dialog is shown or waitStateRelease
        // returns false.
        val context = activity ?: return true
        val checker = if (enforce) PermissionAlertFragment.permAlertFull() else PermissionAlertFragment.permAlertAudio()
        val all = checker.checkAllBackground(context, true)
        if (Logger.isEnabled()) Logger.instance().debug("all : $all")
        if (all) {
            // The extra checker is consulted only after every base check passes, and it uses the
            // same enforce choice.
            val extraChecker = if (enforce) PermissionAlertFragment.permAlertFullExtra()
            else PermissionAlertFragment.permAlertAudioExtra()
            if (extraChecker.checkAllBackground(context, false)) {
                return true
            }
            val fm = this@AbsCenterFragment.fragmentManager ?: return true
            // The dialog is shown only when waitStateRelease reports true. Otherwise the method
            // gives up and returns false with no dialog.
            if (!fm.waitStateRelease()) {
                return false
            }
            extraChecker.show(fm, "permChecker")
            return false
        }
        val fm = this@AbsCenterFragment.fragmentManager ?: return true
        if (!fm.waitStateRelease()) {
            return false
        }
        checker.show(fm, "permChecker")
        return false
    }

    /**
     * Takes a snapshot of the provider's items at construction. Titles and fragments come from
     * that snapshot, and positions follow the provider's list order.
     */
    class CallTabAdapter(
            fm: FragmentManager,
            private val pagerProvider: PagerItemProvider
    ) : androidx.fragment.app.FragmentPagerAdapter(fm) {

        val items: ArrayList<PagerItem>
        val positionMap: SparseIntArray

        init {
            val list = pagerProvider.getPagerItems(AppDep.appc.context)
            // Copying into a new ArrayList keeps the page count fixed even if the provider's list
            // changes later.
            items = ArrayList(list)
            positionMap = items.convertIdIndex()
        }

        override fun getCount(): Int = items.size

        /**
         * Hands back the same fragment instance stored in the item for that position.
         */
        override fun getItem(position: Int): Fragment = items[position].fragment

        override fun getPageTitle(position: Int): CharSequence = items[position].title

    }

}
