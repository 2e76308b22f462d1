/*
 * Drives following and unfollowing users for a UserListView. The constructor registers the
 * presenter with its view. changeUserFollow updates the view before the request, then confirms or
 * reverts that state when the request ends. subscribe keeps follow flags in step with UserHolder
 * events posted on RxBus, and unsubscribe drops that subscription. subscribe can be called again
 * because it disposes the previous subscription first.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.BApi
import bric.blueberry.live.api.FollowBatchRequest
import bric.blueberry.live.event.UserHolder
import bric.blueberry.live.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import xyz.welnolix.android.base.app.RxLifecycleFragment
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeFlowable

abstract class AbstractFollowPresenter(val view: UserListView) : BlackUserView {

    protected var loading: Disposable? = null

    private var buses: CompositeDisposable? = null

    init {
        view.setPresenter(this)
    }

    protected val api: BApi = AppDep.appc.api

    override fun isLoading(): Boolean {
        // A null loading disposable counts as not loading, because null == false is false.
        return loading?.isDisposed == false
    }

    override fun unsubscribe() = buses.disposeIfActive()

    override fun changeUserFollow(user: User, toFollow: Boolean) {
        // The view flips at once, before the request is sent; the request body carries 1 to follow
        // and 0 to unfollow.
        val ra = if (toFollow) {
            view.updateFollowState(user, true)
            AppDep.appc.api.followUser(FollowBatchRequest(arrayOf(user.id), 1))
        } else {
            view.updateFollowState(user, false)
            AppDep.appc.api.followUser(FollowBatchRequest(arrayOf(user.id), 0))
        }.subscribeOn(view.scheduler)
            .observeOn(AndroidSchedulers.mainThread())
        ra.subscribeCompletable(onError = {
            val r = if (toFollow) R.string.tip_follow_fail else R.string.tip_unfollow_fail
            if (view is RxLifecycleFragment) {
                view.showToast(r)
            }
            // revert origin state
            view.updateFollowState(user, !toFollow)
        }) {
            view.updateFollowState(user, toFollow)
        }
    }

    override fun subscribe() {
        // Dropping the old bus subscription first keeps one listener, so each event updates the
        // view once.
        buses.disposeIfActive()
        buses = RxBus.newCompositeDisposable()
        RxBus.default.asFlowableOfType(UserHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable { view.updateFollowState(it.user, it.user.isFollowed) }.addTo(buses)
    }
}
