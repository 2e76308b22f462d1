package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User
import app.net.BaseAdapter as b_2
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.arch.gmvp.ex.LoadingView

interface UserListView : b_2<BlackUserView>, LoadingView {
    /**
     * A refresh replaces the shown users; otherwise the users are appended.
     */
    fun fillData(refresh: Boolean, data: MutableList<User>)
    fun updateFollowState(user: User, followed: Boolean)

    fun <T> bindToLifecycle(): LifecycleTransformer<T>

    /**
     * Where the presenter's requests run.
     */
    val scheduler: Scheduler
        get() = Schedulers.io()
}
