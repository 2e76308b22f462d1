package bric.blueberry.live.ui.lives

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui.lives.views.RoomView

/**
 * Adapts LiveRoomFragment to FragmentHostBase by forwarding each call to the fragment.
 */
class LiveRoomFragmentDelegate(private val fragment: LiveRoomFragment) : FragmentHostBase() {
    override fun setLoading(loading: Boolean) {
        // autoUp backs both loading and isAttached, so setLoading(true) makes isAttached() return
        // true.
        fragment.autoUp = loading
    }

    override fun finishHost() {
        fragment.dismissDialog()
    }

    override fun getHostActivity(): FragmentActivity? {
        return fragment.activity
    }

    override fun getSupportFragmentManager(): FragmentManager? {
        // Can be null when the fragment is not attached to a manager.
        return fragment.fragmentManager
    }

    override fun isAttached(): Boolean {
        return fragment.autoUp
    }

    override fun getPresenter(): LiveRoomActions {
        return fragment.presenter
    }

    override fun <T> createRequest(): d.k.a.c_2<T> {
        return fragment.createRequest()
    }

    override fun getSeatsView(): RoomView {
        return fragment.seatsView
    }

    override fun getRoomInfo(): LiveRoom {
        return fragment.room
    }

    override fun showToast(text: String) {
        fragment.showToast(text)
    }
}
