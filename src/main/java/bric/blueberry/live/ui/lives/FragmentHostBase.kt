package bric.blueberry.live.ui.lives

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui.lives.views.RoomView
import kotlinx.coroutines.CoroutineScope
import xyz.welnolix.android.base.app.MajorActivity

abstract class FragmentHostBase {
    abstract fun getHostActivity(): FragmentActivity?
    abstract fun isAttached(): Boolean
    abstract fun getSupportFragmentManager(): FragmentManager?
    abstract fun getPresenter(): LiveRoomActions
    abstract fun <T> createRequest(): d.k.a.c_2<T>
    abstract fun showToast(text: String)
    abstract fun setLoading(loading: Boolean)
    abstract fun finishHost()
    abstract fun getRoomInfo(): LiveRoom
    abstract fun getSeatsView(): RoomView

    open fun getScope(): CoroutineScope {
        // Requires the host activity to be a MajorActivity. The cast throws when it is null or
        // another type, so override this for other hosts.
        return (getHostActivity() as MajorActivity).scope
    }
}
