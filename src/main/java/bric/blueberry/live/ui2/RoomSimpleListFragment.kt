package bric.blueberry.live.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bric.blueberry.app.binding.SimpleRoomsBinding as LayoutSimpleRoomsBinding
import bric.blueberry.live.event.UserConfigEvent
import bric.blueberry.live.ui.rooms.FollowedRoomPresenter
import bric.blueberry.live.ui.rooms.RecommendListPresenter
import bric.blueberry.live.ui.rooms.RecommendsRoomPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeFlowable

open class RoomSimpleListFragment : AbsRoomListFragment() {

    private lateinit var binding: LayoutSimpleRoomsBinding

    private val autoRefresh = InnerRefresher()

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutSimpleRoomsBinding.inflate(inflater, container, false)
        setRefresher(binding.refreshLayout)
        setList(binding.list)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subscribed here and unsubscribed in onDestroyView, so each recreated view pairs one
        // subscribe with one unsubscribe.
        p.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        p.unsubscribe()
    }


    override fun onResume() {
        super.onResume()
        // Every resume goes through the throttle keyed "refresh:live:singlev1".
        autoRefresh.run()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        onRefresh()
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)

        // A UserConfigEvent clears the throttle time, so the next resume is not held back by the
        // interval.
        RxBus.default.asFlowable(UserConfigEvent::class.java)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable {
                    autoRefresh.clearTime()
                }
    }

    // Refreshes once data has been loaded; before that the first visible callback does it
    private inner class InnerRefresher : AutoRefresh(AutoRefresh.refreshKey("singlev1")) {
        override fun isDue(): Boolean {
            // Both branches report due; only the loaded-data branch refreshes.
            if (!dataInited) return true
            onRefresh()
            return true

        }
    }

    companion object {

        fun newInstance(): RoomSimpleListFragment {
            val fragment = RoomSimpleListFragment()
            // The factories differ only in which presenter they construct with the fragment.
            RecommendListPresenter(fragment)
            return fragment
        }

        fun newInstanceFromList(): RoomSimpleListFragment {
            val f = RoomSimpleListFragment()
            RecommendsRoomPresenter(f)
            return f
        }

        /** The rooms live now. */
        fun createHot(): RoomSimpleListFragment = newInstanceFromList()

        /** The casters the user follows. */
        fun createFollow(): RoomSimpleListFragment {
            val f = RoomSimpleListFragment()
            FollowedRoomPresenter(f)
            return f
        }
    }
}
