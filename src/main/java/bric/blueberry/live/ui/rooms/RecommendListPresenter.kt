/*
 * Supplies RecommendsRoomPresenter with room pages from followRoomList for the session user's uid,
 * at twelve rooms per requested page.
 */
package bric.blueberry.live.ui.rooms

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.ui2.RoomListContract
import io.reactivex.Observable as t

class RecommendListPresenter(view: RoomListContract.View) : RecommendsRoomPresenter(view) {
    override fun fetchRooms(page: Int): t<PagedResult<LiveRoom>> {
        return AppDep.appc.api().followRoomList(SessionHolder.getSession().uid, null, intArrayOf(1, 2), 1, page, 12)
    }
}
