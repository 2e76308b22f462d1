/*
 * Drives a one-to-one video room on top of NormalRoomCtrl. It builds a bottom options sheet for
 * camera mirror, camera switch, camera on/off, report and quit, and acts on the chosen id in
 * onOptClicked. Between onCreate and onDestroy it holds a main-thread subscription to MirrorState
 * events on the default RxBus. On each time tick, it shows a trial countdown when the call session
 * carries a card, so sess must be assigned before the first tick.
 */
package bric.blueberry.live.ui.lives.injection.ctrl

import android.view.View
import bric.blueberry.app.R
import bric.blueberry.live.live.callhandler.CallManager as CallManger
import bric.blueberry.live.model.call.MirrorState
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.BottomOptionsDialogFragment
import bric.blueberry.live.ui2.OptionItem
import bric.blueberry.live.ui.lives.LiveRoomDelegate
import bric.blueberry.live.ui.lives.LiveRoomPresenter3
import bric.blueberry.live.ui.lives.NormalRoomCtrl
import bric.blueberry.live.ui.lives.call.ChatRoomView
import bric.blueberry.live.ui.user.ReportingFragment
import com.obrotix.live.define.LiveViewController
import app.json.JsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeFlowable

class VRoomCtrl(view: LiveRoomDelegate, val cameraCtrl: LiveViewController) : NormalRoomCtrl(view) {
    /**
     * Must be set by the owner before onTimeTick runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sess: CallManger.Session

    override fun showRoomOptionMenus() {
        val fm = activity?.supportFragmentManager ?: return
        // Acts as a toggle: if the sheet is already showing, this tap only closes it.
        if (dismissOpts()) return
        val builder = BottomOptionsDialogFragment.Builder("bottomOpts")
        builder.setOptionItems(with(ctx) {
            listOf(
                    OptionItem(R.id.camera_mirror, getString(R.string.vs_m_mirror), R.mipmap.ic_opt_jingxiang),
                    OptionItem(R.id.camera_switch, getString(R.string.vs_m_back_camera), R.mipmap.ic_opt_qiehuan),
                    OptionItem(R.id.camera_close, getString(R.string.vs_m_close_camera), R.mipmap.ic_opt_camera_off),
                    OptionItem(R.id.report, getString(R.string.vs_m_report), R.mipmap.ic_opt_jubao),
                    OptionItem(R.id.quit, getString(R.string.room_set_exit), R.mipmap.ico_f_gbfj)
            )
        })
        builder.setTitle(ctx.getString(R.string.title_more_options))
        builder.setItemClicked(::onOptClicked)
        // Items are patched by position, so indices 1 and 2 depend on the list order above
        // (switch, then close).
        if (cameraCtrl.isFrontCamera)
            builder.getOptionItems()[1].apply {
                text = ctx.getString(R.string.vs_m_front_camera)
            }
        // The camera item always offers the opposite of the current state: a disabled camera shows
        // the open icon and text.
        builder.getOptionItems()[2].apply {
            if (!cameraCtrl.cameraEnable) {
                iconRes = R.mipmap.ic_opt_camera_on
                text = ctx.getString(R.string.vs_m_open_camera)
            } else {
                iconRes = R.mipmap.ic_opt_camera_off
                text = ctx.getString(R.string.vs_m_close_camera)
            }
        }
        builder.show(fm)
    }

    /**
     * Returns true when a fragment tagged "bottomOpts" was removed, or when there is no fragment
     * manager to check.
     */
    fun dismissOpts(): Boolean {
        val fm = activity?.supportFragmentManager ?: return true
        val tobe = fm.findFragmentByTag("bottomOpts")
        if (tobe != null) {
            if (tobe is BottomOptionsDialogFragment) {
                // Allowing state loss keeps the dismissal from throwing if the activity has
                // already saved its state.
                tobe.dismissAllowingStateLoss()
            } else {
                fm.beginTransaction().remove(tobe).commit()
            }
            return true
        }
        return false
    }

    override fun initLayouts() {
        super.initLayouts()

        // Seat 0's user is the default gift target; in host mode on a LiveRoomPresenter3, seat 1's
        // user is used when present. Nothing happens if seat 0 is empty.
        roomView.giftAction.view?.setOnClickListener {
            val b = roomView.findSeatByIndex(0)?.user ?: return@setOnClickListener
            val targetUser = if ((fragmentHost.presenter as? LiveRoomPresenter3)?.isHostMode == true) {
                roomView.findSeatByIndex(1)?.user ?: b
            } else b
            roomView.showGiftPanel(listOf(targetUser), targetUser)
        }
    }

    private var buses: CompositeDisposable? = null

    override fun onCreate() {
        super.onCreate()
        // Disposes any earlier subscriptions first, so a repeated onCreate does not leave
        // duplicate MirrorState listeners.
        buses.disposeIfActive()
        buses = RxBus.createBuses()
        RxBus.default.asFlowable(MirrorState::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable(onNext = { onMirrorState(it, 41) })
                .addTo(buses)
    }

    override fun onDestroy() {
        super.onDestroy()
        buses.disposeIfActive()
        buses = null
    }

    fun onOptClicked(index: Int) {
        when (index) {
            R.id.camera_mirror -> {
                // The toggle result becomes 1 or 0 and is posted for the current user on the same
                // bus that onCreate subscribes to.
                val mirror = if (cameraCtrl.toggleUserMirror(UserSession.SessionHolder.getMe().id)) 1 else 0
                RxBus.default.post(MirrorState().apply {
                    this.uid = UserSession.SessionHolder.getMe().id
                    this.mirror = mirror
                })
            }
            R.id.camera_switch -> {
                cameraCtrl.switchCamera()
            }
            R.id.camera_close -> {
                cameraCtrl.cameraEnable = !cameraCtrl.cameraEnable
            }
            R.id.report -> {
                // Reports the first user in seat 0, then seat 1, who is not the current user; if
                // no such user exists, no dialog opens.
                fragmentHost.scope.launch {
                    val b = intArrayOf(0, 1).asSequence().mapNotNull {
                        roomView.findSeatByIndex(it)?.user
                    }.firstOrNull { !UserSession.SessionHolder.isSelf(it) } ?: return@launch
                    val details = HashMap<String, Any>()
                    details["room"] = presenter.roomInfo.idText
                    (fragmentHost as? FragmentRoomDelegate)?.sessFromFragment?.let {
                        // The "swfit" entry is added only when the wrapped fragment supplies a
                        // session.
                        details["swfit"] = CallManger.parseSwiftCode(it)
                    }
                    activity?.apply {
                        ReportingFragment.newDialogInstance(object : ReportingFragment.OnCommitCallback {
                            override fun onCommit(item: CharSequence): Boolean {
                                // The details map is sent as a Gson JSON string, and returning
                                // true accepts the commit.
                                userPresenter.reportUser(b,
                                        "1v1通话中::$item",
                                        JsonUtil.getGson().toJson(details))
                                return true
                            }
                        }).show(supportFragmentManager, "reportingDialog")
                    }
                }
            }
            R.id.quit -> {
                presenter.onLeave()
            }
        }
        // The sheet is closed after every click, including ids that match no branch.
        dismissOpts()
    }

    override fun onTimeTick(timeCost: Long) {
        super.onTimeTick(timeCost)
        // Example: timeCost 15500 gives costSeconds 15 and leftSeconds 45, shown as 00:45.
        val costSeconds = timeCost / 1000
        if (sess.card != null) {
            val chatRoomView = roomView as? ChatRoomView ?: return
            val leftSeconds = 60 - costSeconds
            chatRoomView.binding.promoTimer.apply {
                if (leftSeconds > 0) {
                    visibility = View.VISIBLE
                    val mints = String.format("%02d", leftSeconds / 60)
                    val seconds = String.format("%02d", leftSeconds % 60)
                    text = "体验剩余: $mints:$seconds"
                } else if (isEnabled) {
                    text = "体验已结束"
                    isEnabled = false
                }
            }
        }
    }
}
