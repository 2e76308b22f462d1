/*
 * Fetches the followed-room list by overriding SingleV1RecommPresenter's fetch step, calling
 * follow1V1Rooms with the current session's uid and the requested page.
 */
package bric.blueberry.live.ui.rooms

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult as PagedData
import bric.blueberry.live.model.call.AnchorProfile
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.RoomListContract
import io.reactivex.Observable

class FollowedRoomPresenter(view: RoomListContract.View) : SingleV1RecommPresenter(view) {


    override fun fetchRooms(pageNumber: Int): Observable<PagedData<AnchorProfile>> {
        // The three nulls leave the other arguments unset, so only the uid and the page number
        // change between calls.
        return AppDep.instance.api()
            .follow1V1Rooms(UserSession.require().uid, null, null, null, pageNumber)
    }
}
