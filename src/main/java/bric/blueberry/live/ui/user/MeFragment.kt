/*
 * Builds its RecyclerView in code and fills it once, in onFirstCreated. MySettingViewModel builds
 * the rows for ROWS, the level row is added last, and the view model is then bound to the adapter
 * and its live data. Two binders serve RowItem, chosen by row id, and every tap goes to the view
 * model with the current context.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.ui.multitype.RowItem
import bric.blueberry.live.ui.multitype.SettingItemViewBinder
import bric.blueberry.live.ui.multitype.SettingMyDataViewBinder
import bric.blueberry.live.ui2.MySettingViewModel
import com.drakeet.multitype.MultiTypeAdapter
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.CoroutineViewModelFactory

/**
 * The "Me" tab: the signed-in user's rows (profile, follow/fan figures, wallet, income, works,
 * verification, service, about, settings) from MySettingViewModel, then the level row; a tap opens
 * the row's page.
 */
class MeFragment : MajorFragment() {

    private val adapter = MultiTypeAdapter()

    /**
     * Each read goes through ViewModelProviders, which returns the same instance for this fragment
     * once it is made.
     */
    private val vm: MySettingViewModel
        get() = ViewModelProviders.of(this, CoroutineViewModelFactory(this)).get(MySettingViewModel::class.java)

    /**
     * There is no layout resource; the root comes from onCreateRootView.
     */
    override fun getLayoutRes(): Int = 0

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return RecyclerView(inflater.context).apply {
            // With an id, the list's scroll state can be saved and restored.
            id = R.id.list
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(inflater.context)
        }
    }

    /**
     * The cast holds because onCreateRootView always returns a RecyclerView.
     */
    override fun initLayout() {
        (rootView as RecyclerView).adapter = adapter
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // Read once so that the click lambda keeps one instance.
        val vm = vm
        val onItemClick: (RowItem) -> Unit = { item ->
            context?.let { vm.onItemClicked(it, item) }
        }
        // my_data rows use SettingMyDataViewBinder, and every other row, the level row included,
        // uses SettingItemViewBinder.
        adapter.register(RowItem::class)
                .to(SettingItemViewBinder(onItemClick), SettingMyDataViewBinder(onItemClick))
                .withKotlinClassLinker { _, item ->
                    if (item.id == R.id.my_data) SettingMyDataViewBinder::class else SettingItemViewBinder::class
                }
        // The level row (my_level) is not among the view model's rows; it goes last so the rows'
        // positions the view model keeps stay right.
        adapter.items = vm.buildItemByIds(ROWS) + RowItem(R.mipmap.ic_my_page, id = R.id.my_level, category = 3,
                title = getString(R.string.title_my_level), subtitle = "")
        // With no row turned off, the 12 rows plus the level row make 13 items, with the level row
        // at position 12.
        adapter.notifyDataSetChanged()
        vm.bindAdapterAutoChange(this, adapter)
        vm.bindLivedata(this)
        vm.syncRealStatus()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, unlike the setup in onFirstCreated.
        vm.onResume()
    }

    companion object {
        /** The rows, in order; rows a flag turns off are not built and so not shown. */
        private val ROWS = intArrayOf(
                R.id.my_overview, R.id.my_data, R.id.my_space, R.id.my_wallet, R.id.my_invite,
                R.id.my_incoming, R.id.my_exhibtion, R.id.my_video, R.id.my_id_verify,
                R.id.my_server, R.id.my_about, R.id.my_settings
        )
    }
}
