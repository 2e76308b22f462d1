/*
 * Adapts a LiveRoomFragment to FragmentHostBase by forwarding each member to the fragment. It does
 * not override scope, so the inherited cast applies to the fragment's activity.
 */
package bric.blueberry.live.ui.lives

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui.lives.views.RoomView
import com.trello.rxlifecycle3.LifecycleTransformer

class LiveRoomFragmentDelegate(private val fragment: LiveRoomFragment) : FragmentHostBase() {
    /**
     * Loading and attachment share the fragment's autoUp flag, so setLoading(false) also makes
     * isAttached() return false.
     */
    override fun setLoading(loading: Boolean) {
        fragment.autoUp = loading
    }

    /**
     * Closing the host dismisses the fragment instead of finishing its activity.
     */
    override fun finishHost() {
        fragment.dismissDialog()
    }

    override val hostActivity: FragmentActivity?
        get() = fragment.activity

    /**
     * This is the manager holding the fragment, not its child manager.
     */
    override val supportFragmentManager: FragmentManager?
        get() = fragment.fragmentManager

    override fun isAttached(): Boolean {
        return fragment.autoUp
    }

    override val presenter: LiveRoomActions
        get() = fragment.presenter

    override fun <T> createRequest(): LifecycleTransformer<T> {
        return fragment.createRequest()
    }

    override val seatsView: RoomView
        get() = fragment.seatsView

    override val roomInfo: LiveRoom
        get() = fragment.room

    override fun showToast(text: String) {
        fragment.showToast(text)
    }
}
