/*
 * Loads a live room's online users page by page and feeds them to a UserListView. A refresh resets
 * the Pager. Each response advances the Pager through PageAdvancer, updates the room's
 * onlineUserCount from the total, and is delivered on the main thread. Only the first page is also
 * broadcast on RxBus as a UsersEvent and an IndexEvent.
 */
package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.api.PageAdvancer
import bric.blueberry.live.api.PageCursor as Pager
import bric.blueberry.live.event.IndexEvent
import bric.blueberry.live.event.UsersEvent
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.ui.user.AbstractFollowPresenter
import bric.blueberry.live.ui.user.UserListView
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeObservable

class OnlineUserPresenter(view: UserListView, val room: LiveRoom) : AbstractFollowPresenter(
    view
) {
    private val page: Pager = Pager()

    /**
     * Returns without a request when the pager reports no further page; with refresh the pager is
     * reset first, so the first page is requested again.
     */
    override fun loadUserList(refresh: Boolean) {
        if (refresh) {
            page.reset()
        }
        if (!page.hasNext()) {
            return
        }

        // Captured before the call so the onNext check below compares against the page that was
        // actually requested.
        val index = page.nextIndex()
        loading = api.getRoomOnlineUsers(
            room.roomId,
            1,
            index,
            20
        ).compose(view.bindToLifecycle()).doOnNext(
            PageAdvancer(page)
        ).map {
            // Runs before the main-thread switch, so onlineUserCount is already updated when
            // IndexEvent reads it.
            room.onlineUserCount = it.total
            // Null rows become an empty list, so fillData always gets a list.
            it.rows?.let { os ->
                os.toMutableList()
            } ?: ArrayList<User>()
        }.observeOn(AndroidSchedulers.mainThread()).doFinally {
            // Clears the in-flight handle on completion, error or disposal.
            loading = null
        }.subscribeObservable(
            onError = {
                view.stopLoading(true, it)
            },
            onNext = { users ->
                view.fillData(refresh, users)
                view.stopLoading(false, null)

                if (index == 1) {
                    // Posted only for the first page, using the count stored from that response.
                    RxBus.default.also {
                        it.post(UsersEvent(room, users))
                        it.post(IndexEvent(room, room.onlineUserCount, users))
                    }
                }
            }
        )
    }


}
