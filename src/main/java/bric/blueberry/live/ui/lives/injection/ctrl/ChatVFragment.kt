/*
 * Runs a one-to-one call screen. It takes a call session handed over through DataTransport and
 * compares its uid with the current user to decide whether the local side is host or guest. It
 * then injects the presenter and the ChatRoomView through LivesInjectorImpl and adds two local
 * seats for the two parties. Most presenter callbacks (seats, gifts, messages, mic lists) are
 * forwarded to a VRoomCtrl wrapped around this fragment, while AV rendering goes through the
 * registry's LiveViewController. A JoinResult on RxBus closes the activity whatever the outcome,
 * and destroying the view hangs up the call.
 */
package bric.blueberry.live.ui.lives.injection.ctrl

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bric.blueberry.app.R
import bric.blueberry.live.call.ErrCode
import bric.blueberry.live.di.LivesInjectorImpl
import bric.blueberry.live.di.RoomModule
import bric.blueberry.live.live.LiveConstants
import bric.blueberry.live.live.callhandler.CallManager as CallManger
import bric.blueberry.live.live.callhandler.JoinResult
import bric.blueberry.live.user.getClient
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.MicQueueItem
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.v.VMicVideoState
import bric.blueberry.live.beauty.ConfigSp
import bric.blueberry.live.beauty.getBeautyConfig
import bric.blueberry.live.ui2.OptionItem
import bric.blueberry.live.ui2.BottomOptionsDialogFragment
import bric.blueberry.live.ui.lives.AbsLiveRoomFragment
import bric.blueberry.live.ui.lives.LiveRoomContract
import bric.blueberry.live.ui.lives.RoomController
import bric.blueberry.live.ui.lives.call.ChatRoomView as ChatV
import bric.blueberry.live.ui.lives.views.GiftSelectFragment
import bric.blueberry.live.ui.lives.views.RoomView
import com.obrotix.live.define.LiveRegistry
import com.obrotix.live.define.LiveViewController
import bric.blueberry.live.ui.lives.injection.ctrl.GuestLivePresenter as VLiveRoomPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChatVFragment : AbsLiveRoomFragment(), GiftSelectFragment.OnGiftSelectedCallback {
    /**
     * 会话详情
     */
    lateinit var session: CallManger.Session
        /**
         * Assigned only in onActivityCreated, after the DataTransport check passes; reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        private set

    /**
     * Assigned in onActivityCreated only once a session was found; onDestroyView checks
     * isInitialized before releasing it.
     */
    private lateinit var roomController: RoomController

    /** 对端 uid */
    private var oppositeUid = 0

    /** AV 控制器 */
    private var avViewController: LiveViewController =
        LiveRegistry.liveViewController

    /**
     * Room 内时
     */
    @Inject
    override lateinit var presenter: LiveRoomContract.Presenter

    /**
     * Holds subscriptions made in bindEvents; onDestroyView disposes it and sets it to null.
     */
    private var buses: CompositeDisposable? = null
    private fun bindEvents() {
        // Disposing before replacing means a second call drops the earlier subscriptions instead
        // of keeping both sets alive.
        buses.disposeIfActive()
        buses = RxBus.newBus()
        RxBus.default.asFlowable(LiveConstants::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable {

            }
            .addTo(buses)
    }

    /**
     * Shows a bottom sheet with a single hang-up option whose id is 0; choosing it finishes the
     * activity.
     */
    private fun showRoomOptionMenus() {
        // Without an activity (fragment detached) no menu is shown.
        this.activity?.supportFragmentManager?.let { fm ->
            BottomOptionsDialogFragment.Builder().run {
                setOptionItems(
                    listOf(
                        OptionItem(0, this@ChatVFragment.getString(R.string.btn_hangup), R.mipmap.ico_f_hangup)
                    )
                )
                setItemClicked {
                    when (it) {
                        0 -> {
                            finish()
                        }
                    }
                }
                show(fm)
            }
        }
    }

    /**
     * 是否房主
     */
    private var isHost = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The session arrives through DataTransport under the key "sess". If it is missing or not
        // a CallManger.Session, the activity closes before roomController and session are assigned.
        val t = DataTransport.getInstance().get("sess")
            ?.takeIf { it is CallManger.Session }
            ?.let { it as CallManger.Session }
        if (t == null) {
            activity?.finish()
            return
        }
        // The concrete VRoomCtrl reference is kept locally so its sess can be assigned once the
        // session is stored.
        val roomCtrl = VRoomCtrl(FragmentRoomDelegate(this), avViewController)
        roomController = roomCtrl

        session = t

        val removeSelf = session.uid

        // Host means the session's uid is the logged-in user; the !! throws if no current user is
        // set.
        isHost = removeSelf == SessionHolder.getCurrentUser()!!.id

        // Example: session.uid 5 and peerUid 9; if the current user is 5 this side is host and the
        // opposite uid is 9, if it is 9 this side is guest and the opposite uid is 5.
        oppositeUid = if (isHost) {
            session.peerUid
        } else {
            session.uid
        }

        // Injection must come before chatv.presenter and any other use of presenter, because the
        // lateinit presenter is only filled by injectLivesRoom.
        val injector = LivesInjectorImpl.builder()
                .setModule(RoomModule(this, session, this))
                .build()
        injector.injectLivesRoom(this)
        injector.injectLivesRoomView(chatv)


        chatv.presenter = presenter

        roomCtrl.sess = session

        val invoiceId = CallManger.parseSwiftCode(session)
        presenter.updateUserRole(if (isHost) "host" else "guest",
            true, false)

        vp.session = session
        // A non-numeric result falls back to 0, e.g. "123" gives 123 and "abc" gives 0.
        vp.callId = invoiceId.toLongOrNull() ?: 0L

        // Seat 0 holds session.uid and seat 1 holds peerUid; onConnected picks seat 0 for the host
        // and seat 1 for the guest.
        vp.fakeSeats.add(LiveSeat().apply {
            id = 0
            index = 0
            user = User().apply {
                uid = session.uid
            }
        })
        vp.fakeSeats.add(LiveSeat().apply {
            id = 1
            index = 1
            user = User().apply {
                uid = session.peerUid
            }
        })

        chatv.moreAction.view?.setOnClickListener {
            showRoomOptionMenus()
        }

        preJoin()

        // Both branches finish the activity; the busy toast appears only on failure with an error
        // code other than OK. bindUntilDestroyView ends the subscription when the view is
        // destroyed.
        RxBus.default.asFlowable(JoinResult::class.java)
            .compose(bindUntilDestroyView())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable {
                if (it.isSuccess) {
                    finish()
                } else {
                    if (it.errCode != ErrCode.OK) {
                        showToast(getString(R.string.v1_tip_use_busy))
                    }
                    finish()
                }
            }

        // The presenter is attached before the controller starts and speaking begins; the AV
        // controller is reset after that.
        presenter.attach()
        roomController.start()
        presenter.onStartSpeak()

        avViewController.reset()

        bindEvents()


        chatv.bindOppositeUser(oppositeUid)
        // The placeholder for session.uid stays visible until the first render callback set up in
        // preJoin hides it.
        chatv.setVideoPlaceHolderDisplay(true, session.uid)
    }


    /**
     * Sets the host flag on the AV controller before setupView, then attaches rendering to the
     * binding's avGroup for the opposite uid. Every render callback hides the placeholder for
     * session.uid.
     */
    fun preJoin() {
        avViewController.isHost = isHost
        chatv.binding.avGroup.let { avGroup ->
            avViewController.setupView(avGroup, oppositeUid) { root, uid, hasVideo, uidStr ->
                if (Logger.isEnabled()) {
                    Logger.getInstance().debug("av render $uidStr, me(${SessionHolder.getMe().id})" )
                }
                if (uidStr != session.uid.toString()) {

                } else {

                }
                chatv.setVideoPlaceHolderDisplay(false, session.uid)
            }
        }

        // Beauty changes are throttled so at most the first event in each 500 ms window is applied
        // to the client; a toast shows the config only when logging is enabled.
        RxBus.default.asFlowable(BeautyEvents.BeautyChangedEvent::class.java)
            .compose(bindUntilDestroyView())
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable {
                val c = it.beautyConfig
                getClient().setBeautyConfig(c)
                if (Logger.isEnabled()) {
                    showToast("美颜: $c")
                }
            }
    }

    fun onMicPrepared() {
    }

    /**
     * Parses the main view's identifier as a uid, using 0 when it is null or not numeric. It swaps
     * the two renders when isMe differs from isHost, e.g. the host seeing the peer in the main
     * view.
     */
    private fun setVideoScreen() {
        avViewController.run {
            val uidStr = getMainIdentifier()
            if (Logger.isEnabled()) {
                Logger.getInstance().debug("av host view: $uidStr")
            }
            val uid = uidStr?.toIntOrNull() ?: 0
            val isMe = SessionHolder.isLocalUser(uid)
            // The host view does not belong to the expected side: swap the renders
            if (isMe && !this@ChatVFragment.isHost || !isMe && this@ChatVFragment.isHost) {
                exchangeVideoScreen()
            }
            val onVideoRendered = { renderUid: String, _: Int ->
                if (Logger.isEnabled()) {
                    Logger.getInstance()
                        .debug("av render has video $renderUid, me(${SessionHolder.getMe().id})")
                }
            }
        }
    }

    /**
     * The seat id mirrors the local seats built in onActivityCreated: 0 for the host, 1 for the
     * guest.
     */
    override fun onConnected() {
        roomController.onConnected()
        if (!isHost) {
            presenter.onSeatAssigned(SessionHolder.getMe(), chatv.findSeatById(1))
        } else {
            presenter.onSeatAssigned(SessionHolder.getMe(), chatv.findSeatById(0))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveRegistry.liveLifecycle.onDestroy()
    }

    /**
     * Hangs up with ErrCode.OK on every view destruction. The controller release and presenter
     * unsubscribe run only if a session was found, since only then was roomController assigned.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CallManger.hangup(ErrCode.OK, true)
        if (::roomController.isInitialized) {
            roomController.release()
            presenter.unsubscribe()
        }


        avViewController.onDestroy()

        buses.disposeIfActive()
        buses = null
    }


    override fun onPause() {
        super.onPause()
        roomController.pause()

        LiveRegistry.liveLifecycle.onPause()
    }

    override fun onResume() {
        super.onResume()
        roomController.resume()

        LiveRegistry.liveLifecycle.onResume()
    }

    /**
     * Needs a created view (view!! throws otherwise). The gift button loads the opposite user and
     * opens the gift panel with that user as the only receiver.
     */
    override fun initLayout() {
        chatv.setPublicInputDisplay(false)
        chatv.initLayouts(view!!)
        chatv.giftAction.view?.setOnClickListener {
            UserRepo.getUser(oppositeUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable {
                    chatv.showGiftPanel(listOf(it), it)
                }
        }

        chatv.onGiftSelectedCallback = this
    }

    /**
     * When the controller does not accept the exit, the task is moved to the background instead of
     * closing; the method returns true in every case.
     */
    override fun onExitConfirm(activity: Activity?): Boolean {
        val a = roomController.accepts(activity)
        if (!a) {
            activity?.moveTaskToBack(true)
        }
        return true
    }

    override fun onCreateRootBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding? {
        return chatv.onCreateRootBinding(inflater, container)
    }

    /**
     * Created with the fragment so onCreateRootBinding can inflate through it before
     * onActivityCreated runs.
     */
    val chatv: ChatV = ChatV(this)
    override val roomView: RoomView
        get() = chatv

    /**
     * Casts the injected presenter to GuestLivePresenter; it throws ClassCastException if another
     * presenter type is injected, and fails before injection because presenter is lateinit.
     */
    private val vp: VLiveRoomPresenter
        get() = presenter as VLiveRoomPresenter

    override fun onRoomUserChanged(user: User, joinOrLeave: Boolean) {
        roomController.onUserUpdated(user, joinOrLeave)
    }

    /**
     * Releases the seat in the controller, reloads seat infos, reapplies the saved beauty config,
     * then fixes which video is the main one.
     */
    override fun onUpLive(seat: LiveSeat) {
        roomController.onSeatReleased(seat)
        vp.loadSeatInfos()
        getClient().setBeautyConfig(ConfigSp.getInstance().getBeautyConfig())
        setVideoScreen()
    }

    /**
     * Only the first receiver is used; an empty list does nothing. The GiftMotion carries the
     * current user as sender and goes to the presenter with the receiver's sid.
     */
    override fun onGiftSelected(receives: List<User>, gift: Gift, count: Int) {
        receives.firstOrNull()?.let { receiver ->
            presenter.onUserJoined(receiver.sid, GiftMotion().apply {
                sender = SessionHolder.getCurrentUser()
                this.receiver = receiver
                this.gift = gift
                this.count = count
            })
        }
    }

    override fun onUpdateMicVideoState(state: VMicVideoState) {
        // Mirroring is set per uid, so each party's render can differ.
        avViewController.setMirror(state.uid, state.isMirror)
    }

    override fun onSeatUpdate(seat: LiveSeat) {
        roomController.onSeatUpdated(seat)
    }

    override fun onGiftReceived(gift: GiftMotion) {
        roomController.onRoomEvent(gift)
    }

    override fun showIMMessage(msg: ImMsg) {
        roomController.onRoomStateChanged(msg)
    }

    /**
     * reqCode and text are ignored; the presenter is simply told to leave.
     */
    override fun showForceQuitAlert(reqCode: Int, text: CharSequence) {
        presenter.onLeave()
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
    }

    override fun onJoinError(e: Throwable?) {
        // When e is null the message part reads "null".
        showToast("无法加入通话 (${e?.message})")
    }

    override fun startLoading() {
    }

    override fun onActivityDestroy(activity: Activity?) {
    }

    override fun showSystemMessage(type: Int, text: CharSequence, tag: Any?) {
        roomController.showMessage(type, text, tag)
    }

    override fun finish() {
        activity?.finish()
    }

    override fun onMicArrangeListRefreshed(data: MutableList<MicQueueItem>) {
        roomController.showUserList(data)
    }

    override fun onDisconnected() {
        roomController.hideProgress()
    }

    override fun onDownFromLive() {
        roomController.refreshSeats()
    }

    override fun showTextMessage(text: CharSequence, tag: Any?) {
        roomController.showNotice(text, tag)
    }
}
