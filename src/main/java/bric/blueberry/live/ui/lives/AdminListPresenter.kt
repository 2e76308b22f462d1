/*
 * Drives the admin list by listening on the app bus for users-result events and turning each one
 * into UserItem rows for the view. subscribe must run first: it replaces any earlier bus
 * subscription and then calls reload. reload asks the live room presenter to fetch again, and the
 * results arrive later through the bus rather than as a return value. changeAdmin updates the
 * row's bound flag at once and forwards the change to the live room presenter.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.event.UsersResultEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeFlowable

internal class AdminListPresenter(val view: AdminListView,
    private val livePresenter: LiveRoomPresenter3) : AdminListActions {
    init {
        view.setPresenter(this)
    }

    private var buses: CompositeDisposable? = null

    override fun reload() {
        view.onCompleted()
        livePresenter.reload()
    }


    override fun unsubscribe() {
        buses.disposeIfActive()
    }

    override fun changeAdmin(item: UserItem, checked: Boolean) {
        item.selected.set(checked)
        livePresenter.setAdmin(item.user.id, checked, false)
    }

    private var loading = false

    override fun subscribe() {
        // Disposing the old subscription first keeps repeated subscribe calls from delivering each
        // event twice.
        buses.disposeIfActive()
        val disposables = RxBus.compositeDisposable()
        buses = disposables
        RxBus.default
            .asFlowableOfType(UsersResultEvent::class.java)

            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable(
                onNext = {
                    loading = false
                    val dat = it.users
                    if (dat != null) {
                        val adminListView = dat.map { UserItem(it) }.toMutableList()

                        view.showAdmins(adminListView)
                        view.onTerminated(false, null)
                    } else {
                        // A null users list marks the event as a failure and passes on its
                        // throwable.
                        view.onTerminated(true, it.throwable)
                    }
                }).addTo(disposables)


        reload()
    }


}
