package bric.blueberry.live.ui.rooms

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedData
import bric.blueberry.live.model.call.AnchorProfile
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.RoomListContract
import io.reactivex.Observable

class FollowedRoomPresenter(view: RoomListContract.View) : AbsRecommendsPresenter(view) {


    /**
     * Lists anchors followed by the current session's user. One page is fetched per call.
     */
    override fun fetchRooms(pageNumber: Int): Observable<PagedData<AnchorProfile>> {
        return AppDep.instance.roomService
            .getFollowedAnchors(UserSession.require().uid, null, null, null, pageNumber)
    }
}
