/*
 * Abstract host through which live-room UI code reaches its Android activity, fragment manager,
 * presenter, room data and seat view. It also gives toast, loading and closing hooks, so the code
 * need not know which screen hosts it.
 */
package bric.blueberry.live.ui.lives

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui.lives.views.RoomView
import com.trello.rxlifecycle3.LifecycleTransformer
import kotlinx.coroutines.CoroutineScope
import xyz.welnolix.android.base.app.MajorActivity

abstract class FragmentHostBase {
    abstract val hostActivity: FragmentActivity?
    abstract fun isAttached(): Boolean
    abstract val supportFragmentManager: FragmentManager?
    abstract val presenter: LiveRoomActions
    abstract fun <T> createRequest(): LifecycleTransformer<T>
    abstract fun showToast(text: String)
    abstract fun setLoading(loading: Boolean)
    abstract fun finishHost()
    abstract val roomInfo: LiveRoom
    abstract val seatsView: RoomView

    /**
     * The default casts the host activity to MajorActivity. A null activity or another activity
     * type makes this cast throw, so hosts outside a MajorActivity must override it.
     */
    open val scope: CoroutineScope get() {
        return (hostActivity as MajorActivity).scope
    }
}
