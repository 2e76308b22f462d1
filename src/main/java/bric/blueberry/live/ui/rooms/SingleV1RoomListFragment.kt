/*
 * Shows a list of rooms whose item style and presenter come from one of two factories. The
 * inflated binding supplies the inherited refresh layout and list. The first time the user sees
 * the list it refreshes, and every resume hands control to an auto-refresher keyed "singlev1". A
 * UserConfigEvent on the bus clears that refresher's stored time, and clicks and visibility
 * changes are logged to analytics.
 */
package bric.blueberry.live.ui.rooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bric.blueberry.app.binding.SimpleRoomsBinding as LayoutSimpleRoomsBinding
import bric.blueberry.live.event.UserConfigEvent
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui2.CallListFragment as AbsV1RoomListFragment
import bric.blueberry.live.ui2.AutoRefresh
import bric.blueberry.live.ui.multitype.LiveItemModule
import bric.blueberry.live.ui.multitype.RecommendRoomsItemType
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeFlowable

class SingleV1RoomListFragment : AbsV1RoomListFragment() {
    private val autoRefresh = InnerRefresher()
    private lateinit var binding : LayoutSimpleRoomsBinding

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        // After the base setup, the bus subscription lives as long as the fragment lifecycle and
        // its events are handled on the main thread.
        super.onFirstCreated(savedInstanceState)
        // 监听
        RxBus.default.asFlowableOfType(UserConfigEvent::class.java)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable<UserConfigEvent>(onNext = {
                autoRefresh.clearTime()
            })
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutSimpleRoomsBinding.inflate(inflater, container, false)
        // The inherited refresher and list fields point at views in this binding.
        refresher = binding.refreshLayout
        list = binding.list
        return binding
    }

    override fun joinRoom(position: Int) {
        super.joinRoom(position)
        AnalyticsEvents.logListVideo("item_click")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        p.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        p.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        autoRefresh.run()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This logs "show" on every hint change, whether the fragment becomes visible or hidden.
        AnalyticsEvents.logListVideo("show")
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first time the user sees the list, it loads without waiting for a pull to refresh.
        onRefresh()
    }

    companion object {

        /**
         * The item type routes clicks to joinRoom. The presenter attaches itself through
         * setPresenter in its constructor, so its return value is not kept.
         */
        fun newRecommends() : SingleV1RoomListFragment {
            // 列表
            val page = SingleV1RoomListFragment()
            // 列表条目
            val module = RecommendRoomsItemType(page::joinRoom)
            page.buildStyle = module
            // 列表逻辑
            SingleV1RecommPresenter(page)

            return page
        }

        /**
         * Uses the same wiring, but with LiveItemModule items and FollowedRoomPresenter.
         */
        fun newFollows(): SingleV1RoomListFragment = SingleV1RoomListFragment().apply {
            // 列表条目
            buildStyle = LiveItemModule(this::joinRoom)
            // 列表逻辑
            FollowedRoomPresenter(this)
        }
    }

    private inner class InnerRefresher : AutoRefresh(AutoRefresh.refreshKey("singlev1")) {
        /**
         * Before data is first loaded, this only reports due. After that, it calls onRefresh
         * itself and then reports due, so it returns true in both cases.
         */
        override fun isDue(): Boolean {
            if (!dataInited) {
                return true
            }

            onRefresh()
            return true
        }
    }
}
