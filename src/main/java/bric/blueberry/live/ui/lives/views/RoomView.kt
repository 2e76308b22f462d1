/*
 * Provides a base for room screens owned by a MajorFragment, with callback slots that outside code
 * fills in and that user actions are forwarded to. Gift choices from the gift panel and seat
 * clicks reach the hosting code only through onGiftSelectedCallback and onSeatClicked, and nothing
 * happens while these are null. The gift, mic queue and deposit helpers need an attached activity
 * and skip their work without one. presenter is lateinit, so it must be assigned before it is
 * read.
 */
package bric.blueberry.live.ui.lives.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.repo.res.GiftManager
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.lives.LiveRoomContract
import bric.blueberry.live.ui.lives.LiveRoomPresenter3
import bric.blueberry.live.ui.lives.LiveRoomView
import bric.blueberry.live.ui.lives.SeatCtl
import bric.blueberry.live.ui.lives.SeatView
import bric.blueberry.live.ui.user.WalletsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.subscribeObservable

abstract class RoomView(
    val fragment: MajorFragment,
) : IView, GiftSelectFragment.OnGiftSelectedCallback {
    open lateinit var presenter: LiveRoomContract.Presenter
    open val fromTrace = FromTrace("room", fragment)
    open val activity: FragmentActivity?
        get() = fragment.activity
    /**
     * Falls back to the context from AppDep when the fragment has no activity, so this is never
     * null.
     */
    open val context: Context
        get() = activity ?: AppDep.current().context
    abstract val rootView: ViewGroup

    var transparentStatusbar = true
    open var onPublichMessageSend: ((String) -> Boolean)? = null
    open var onSeatClicked: ((SeatCtl, SeatView) -> Unit)? = null
    open var onGiftSelectedCallback: OnGiftSelectedCallback? = null
    open var onHonorClicked: ((View) -> Unit)? = null
    open val roomTime: ActionBtn = ActionBtn.create()

    /**
     * Created once for each RoomView and reused by every showGiftPanel call, with in-place deposit
     * turned on at construction.
     */
    protected open val giftPanel = GiftSelectFragment2().apply {
        setInPlaceDeposit(true)
    }
    protected val seatClick = SeatClickListener(this)

    override fun onGiftSelected(receives: List<User>, gift: Gift, count: Int) {
        onGiftSelectedCallback?.onGiftSelected(receives, gift, count)
    }

    open fun showGiftPanel(receivers: List<User>, toUser: User?) {
        // An empty LiveRoom is used when the fragment is not a LiveRoomView or its presenter gives
        // no room info.
        val roomInfo = (fragment as? LiveRoomView)?.presenter?.roomInfo ?: LiveRoom()
        // Each emitted gift list runs setup and show again on the main thread, and errors are
        // ignored. The receiver index is -1 when toUser is null or absent: for receivers [A, B]
        // and toUser B it is 1.
        GiftManager.giftList().observeOn(AndroidSchedulers.mainThread()).subscribeObservable(
            onError = {},
            onNext = { gift ->
                val index = if (toUser != null) receivers.indexOfFirst { it == toUser } else -1
                fromTrace.putFrom()
                giftPanel.from = "room"
                giftPanel.setup(roomInfo, gift, receivers.toMutableList(), index, this)
                activity?.let {
                    // When the fragment is detached, neither the panel nor the analytics event
                    // appears.
                    giftPanel.show(it.supportFragmentManager, "gifts")
                    AnalyticsEvents.logGiftBox()
                }
            })
    }

    /**
     * Builds a mic queue fragment wired to a MicQueuePresenter and shows it over the activity's
     * content view. The tag is returned even if nothing was shown. p must be a LiveRoomPresenter3,
     * otherwise the cast throws.
     */
    fun showMicQueueList(roleManage: Boolean, p: LiveRoomContract.Presenter): String {
        val act = activity
        if (act != null) {
            val queue = MicQueueFragment()
            queue.isAdmin = roleManage
            MicQueuePresenter(queue, (p as LiveRoomPresenter3).roomInfo, p)

            val fm = act.supportFragmentManager
            val v = act.findViewById<ViewGroup>(android.R.id.content)!!
            queue.show(fm, v, "mciQ")
        }
        return "mciQ"
    }

    /**
     * If inPlace is false, this opens the wallets screen. Otherwise it shows a bottom sheet: the
     * full wallet sheet, or the not-enough sheet when lite is true, and msg is used only by the
     * full one.
     */
    open fun showDeposit(inPlace: Boolean, msg: CharSequence, lite: Boolean) {
        if (!inPlace) {
            activity?.let {
                fromTrace.putFrom("nomoney")
                WalletsActivity.openWallets(it)
            }

            return
        }
        val a = activity ?: return
        val fm = a.supportFragmentManager ?: return
        // The shared tag stops a second deposit sheet from being stacked while one is already
        // attached.
        if (fm.findFragmentByTag("bottomWall") != null) return
        val dlg = if (!lite) BottomEmWalletFragment.newInstance(msg) else BottomNoEnoughFragment.newInstance()
        fromTrace.putFrom("nomoney")
        dlg.show(fm, "bottomWall")
    }

    protected class SeatClickListener(
        private val roomView: RoomView,
    ) : View.OnClickListener {
        /**
         * Clicks from views that are not SeatView, or from seat views with no seat, are ignored.
         */
        override fun onClick(view: View?) {
            if (view !is SeatView) return
            val seat = view.seat ?: return
            roomView.onSeatClicked?.invoke(seat, view)
        }
    }
}
