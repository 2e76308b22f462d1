/*
 * Adapts a LivesBaseFragment to the LiveRoomDelegate contract, so room controllers reach the host
 * activity, fragment manager, presenter, seat view, toasts and request lifecycle through the
 * wrapped fragment.
 */
package bric.blueberry.live.ui.lives.injection.ctrl

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import bric.blueberry.live.live.callhandler.CallManager as CallManger
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui.lives.LiveRoomActions
import bric.blueberry.live.ui.lives.LiveRoomDelegate
import bric.blueberry.live.ui.lives.LivesBaseFragment
import bric.blueberry.live.ui.lives.views.RoomView
import com.trello.rxlifecycle3.LifecycleTransformer

class FragmentRoomDelegate(private val fragment: LivesBaseFragment) : LiveRoomDelegate() {
    override val hostActivity: FragmentActivity?
        get() = fragment.activity

    /**
     * Requests built with this transformer stop when the fragment's view is destroyed, not when
     * the fragment itself is.
     */
    override fun <T> createRequest(): LifecycleTransformer<T> {
        return fragment.bindUntilDestroyView()
    }

    override fun isAttached(): Boolean {
        return false
    }

    override fun showToast(text: String) {
        fragment.showToast(text)
    }

    /**
     * Finishing the host dismisses the fragment's dialog instead of finishing the activity.
     */
    override fun finishHost() {
        fragment.dismissDialog()
    }

    override fun setLoading(loading: Boolean) {
    }

    override val supportFragmentManager: FragmentManager?
        get() = fragment.fragmentManager

    override val presenter: LiveRoomActions
        get() = fragment.presenter

    /**
     * Read through the presenter on each access, so it always reflects the presenter's current
     * room.
     */
    override val roomInfo: LiveRoom
        get() = presenter.roomInfo

    override val seatsView: RoomView
        get() = fragment.seatsView

    /**
     * Null unless the wrapped fragment is a ChatVFragment that has a session; VRoomCtrl uses it to
     * add a session code to reports.
     */
    val sessFromFragment: CallManger.Session?
        get() = (fragment as? ChatVFragment)?.session
}
