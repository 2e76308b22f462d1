package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.Pager
import bric.blueberry.live.event.IndexEvent
import bric.blueberry.live.event.UsersEvent
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.ui.user.UserListContract
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeObservable

class OnlineUserPresenter(view: UserListContract.View, val room: LiveRoom) : UserListContract.AbsPresenter(
    view
) {
    private val page: Pager = Pager()

    override fun loadUserList(refresh: Boolean) {
        if (refresh) {
            // The reset comes before the hasNext check, so a refresh starts over even after the
            // pager is exhausted.
            page.reset()
        }
        if (!page.hasNext()) {
            return
        }

        val index = page.nextIndex()
        loading = api.getRoomOnlineUsers(
            roomId = room.roomId,
            roomType = 1,
            pageIndex = index,
            pageSize = 20
        ).compose(view.adaptWithListener()).compose(
            PageAdvancer(page)
        ).map {
            // The room's online count follows the total of the latest page loaded. Null rows give
            // an empty list.
            room.onlineUserCount = it.total
            it.rows?.let { os ->
                os.toMutableList()
            } ?: ArrayList<User>()
        }.observeOn(AndroidSchedulers.mainThread()).doFinally {
            // The reference is cleared on completion, error or disposal alike.
            loading = null
        }.subscribeObservable(
            onTerminate = {
                view.onCompleted()
            },
            onError = {
                view.onTerminated(true, it)
            },
            onNext = { users ->
                view.showUserList(refresh, users)
                view.onTerminated(false, null)

                if (index == 1) {
                    // Room-wide events are posted only for the first page, never for later pages.
                    RxBus.default.also {
                        it.post(UsersEvent(room, users))
                        it.post(IndexEvent(room, room.onlineUserCount, users))
                    }
                }
            }
        )
    }


}
