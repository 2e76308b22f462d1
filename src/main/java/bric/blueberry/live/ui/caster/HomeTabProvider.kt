/*
 * Builds the ordered tab list. Two CasterUserListFragment tabs always come first, followed by the
 * video, room and 1v1 tabs, each added only when its flag or provider check is true. When every
 * check is true the list holds five items, so it grows past its initial capacity of four.
 * CallTabAdapter maps pager positions straight to this order.
 */
package bric.blueberry.live.ui.caster

import android.content.Context
import bric.blueberry.app.R
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui2.PagerItem
import bric.blueberry.live.ui2.PagerItemProvider
import bric.blueberry.live.ui2.RoomSimpleListFragment
import bric.blueberry.live.ui.exhibition.v.VideoRoomFragment
import bric.blueberry.live.ui.rooms.SingleV1RoomListFragment
import bric.blueberry.live.ui2.toPagerItem

class HomeTabProvider : PagerItemProvider {

    override fun getPagerItems(context: Context): List<PagerItem> {
        val collector = ArrayList<PagerItem>(4)
        val provider = EnterProviderHolder.provider
        collector.add(CasterUserListFragment.newInstance().toPagerItem(context.getString(R.string.hint_new_users)))
        collector.add(CasterUserListFragment.newLoaderInstance().toPagerItem(context.getString(R.string.hint_vip_users)))
        // With liteVideo false, the room tab moves up to third place, which shifts every later
        // position.
        if (AppConf.liteVideo) {
            collector.add(VideoRoomFragment().toPagerItem(context.getString(R.string.tab_m_c_video)))
        }
        if (provider.isIncomeEnabled(3)) {
            collector.add(
                    RoomSimpleListFragment.newInstance().toPagerItem(context.getString(R.string.title_room_home))
            )
        }
        if (AppConf.v1Open) {
            collector.add(SingleV1RoomListFragment.newRecommends().toPagerItem(context.getString(R.string.title_sub_1v1)))
        }
        return collector
    }
}
