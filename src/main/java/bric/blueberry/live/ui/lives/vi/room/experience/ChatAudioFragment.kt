/*
 * Runs a one-to-one audio chat call screen on top of the shared live-room fragment, delegating
 * most room callbacks to a RoomController and the presenter. onActivityCreated must run first: it
 * pulls the call session from DataTransport, decides whether the local user is host, injects
 * presenter and views, and seeds two placeholder seats. onMicPrepared later swaps those
 * placeholders for loaded users, and onConnected puts the local user on seat 0 as host or seat 1
 * as guest. Teardown in onDestroyView hangs up the call and releases the controller and presenter
 * only when setup got that far.
 */
package bric.blueberry.live.ui.lives.vi.room.experience

import android.app.Activity
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bric.blueberry.app.R
import bric.blueberry.live.call.ErrCode
import bric.blueberry.live.di.LivesComponentImpl
import bric.blueberry.live.di.VideoRoomModule
import bric.blueberry.live.live.LiveConstants
import bric.blueberry.live.live.callhandler.CallManager as CallManger
import bric.blueberry.live.live.callhandler.JoinResult
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.MicQueueItem
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.model.v.VMicVideoState
import bric.blueberry.live.ui2.OptionItem
import bric.blueberry.live.ui2.BottomOptionsDialogFragment
import bric.blueberry.live.ui.lives.AbsLiveRoomFragment
import bric.blueberry.live.ui.lives.LiveRoomContract
import bric.blueberry.live.ui.lives.RoomController
import bric.blueberry.live.ui.lives.experience.ChatAudio
import bric.blueberry.live.ui.lives.experience.ExperienceRoom
import bric.blueberry.live.ui.lives.injection.ctrl.FragmentRoomDelegate
import bric.blueberry.live.ui.lives.injection.ctrl.GuestLivePresenter as VLiveRoomPresenter
import bric.blueberry.live.ui.lives.views.GiftSelectFragment
import bric.blueberry.live.ui.lives.views.RoomView
import com.obrotix.live.define.LiveRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

@Suppress("NestedLambdaShadowedImplicitParameter")
class ChatAudioFragment : AbsLiveRoomFragment(), GiftSelectFragment.OnGiftSelectedCallback {

    /**
     * Set once in onActivityCreated; any read before that throws, because the property is
     * lateinit.
     */
    lateinit var session: CallManger.Session
        private set
    private lateinit var roomController: RoomController
    /**
     * Uid of the other party: the peer when we are host, otherwise the session owner; used for the
     * avatar tap and bindOppositeUser.
     */
    private var oppositeUid = 0
    private var isHost = false

    val chatv: ChatAudio = ChatAudio(this)

    private var buses: CompositeDisposable? = null

    override lateinit var presenter: LiveRoomContract.Presenter

    /**
     * Casts on every access, so the injected presenter must be a GuestLivePresenter or a
     * ClassCastException is thrown.
     */
    private val vp: VLiveRoomPresenter
        get() = presenter as VLiveRoomPresenter

    /**
     * Derived from the session, so it is valid only after session is assigned.
     */
    private val channelId: String
        get() = CallManger.parseSwiftCode(session)

    override val roomView: RoomView
        get() = chatv

    /**
     * Keyed by user id; records which seats have already received their real user, so that the
     * local user's seat is released at most once. A missing key reads as false.
     */
    private val micPreRecord = SparseBooleanArray(2)

    private fun bindEvents() {
        // Disposes any earlier subscription container first, so repeated calls do not stack
        // duplicate listeners.
        buses.disposeIfActive()
        buses = RxBus.createSubject()
        RxBus.default.asFlowable(LiveConstants::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable {

        }.addTo(buses)
    }

    private fun showRoomOptionMenus() {
        activity?.supportFragmentManager?.apply {
            BottomOptionsDialogFragment.Builder().apply {
                setOptionItems(listOf(
                        OptionItem(0, this@ChatAudioFragment.getString(R.string.btn_hangup), R.mipmap.ico_f_hangup)
                ))
                setItemClicked {
                    // Only index 0 (hang up) exists; it closes the hosting activity, which
                    // triggers the destroy path and its hangup.
                    when (it) {
                        0 -> finish()
                        else ->
                            Unit
                    }
                }
            }.show(this)
        }
    }

    fun preJoin() {

    }

    override fun onMicArrangeListRefreshed(data: MutableList<MicQueueItem>) {
        roomController.onMicArrangeListRefreshed(data)
    }

    override fun startLoading() {
        roomController.startLoading()
    }

    override fun onDownFromLive() {
        roomController.onDownFromLive()
    }

    /**
     * Each placeholder seat's user is fetched asynchronously, and the results may land in any
     * order. Example: our own seat's first result calls onSeatReleased and then records true, so a
     * later result for the same id skips the release. A peer seat gets onSeatUpdated on every
     * result.
     */
    fun onMicPrepared() {
        // 用真实的用户资料替换占位座位上的用户
        vp.fakeSeats.forEach { seat ->
            seat.user?.let { fakeUser ->
                UserRepo.getUser(fakeUser.id)
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeObservable { realUser ->
                            seat.user = realUser
                            if (UserSession.isSelf(fakeUser)) {
                                if (!micPreRecord.get(fakeUser.id)) {
                                    roomController.onSeatReleased(seat) //放行上麦
                                }
                            } else {
                                roomController.onSeatUpdated(seat)
                            }
                            this.micPreRecord.put(fakeUser.id, true)
                        }
            }
        }
    }


    /**
     * If no session was handed over under "sess", nothing is initialised and the activity is
     * closed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //load info
        (DataTransport.getInstance().get("sess") as? CallManger.Session)?.also { session ->
            val room = ExperienceRoom(FragmentRoomDelegate(this))
            roomController = room
            this.session = session
            // The session's uid is treated as the host side, so isHost is true when the local user
            // owns the session.
            this.isHost = UserSession.isSelf(session.uid)
            this.oppositeUid = if (isHost) session.peerUid else session.uid

            LivesComponentImpl.builder()
                    .setModule(VideoRoomModule(this, session, this))
                    .build().apply {
                        injectVideoView(this@ChatAudioFragment)
                        injectVideoListener(this@ChatAudioFragment.chatv)
                        chatv.presenter = this@ChatAudioFragment.presenter
                        // The room receives the same session after injection, so the presenter and
                        // the room share it.
                        room.sess = session
                    }
            val swiftCode = channelId

            presenter.updateUserRole(if (isHost) "host" else "guest", true, false)

            vp.session = session
            // A channel code that is not numeric, such as one containing letters, yields a callId
            // of 0 rather than failing setup.
            vp.callId = try {
                swiftCode.toLong()
            } catch (e: Exception) {
                0L
            }

            /*两个座位先放只带 uid 的占位用户*/
            vp.fakeSeats.add(LiveSeat().apply {
                // Seat 0 holds the session owner (the host) and seat 1 holds the peer; onConnected
                // relies on this order.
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
            //选项菜单按钮
            chatv.moreAction.view?.setOnClickListener {
                showRoomOptionMenus()
            }

            preJoin()

            // 加入频道
            RxBus.default
                    .asFlowable(JoinResult::class.java)
                    .compose(bindUntilDestroyView())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeFlowable { result ->
                        if (result.isSuccess) {
                            finish()
                        } else {
                            // On failure, the busy toast is shown only when an actual error code
                            // is present; the screen closes either way.
                            if (result.errCode != ErrCode.OK) {
                                showToast(getString(R.string.v1_tip_use_busy))
                            }
                            finish()
                        }
                    }
            // The presenter is attached before the controller starts and speaking begins, so both
            // see an attached presenter.
            presenter.attach()
            roomController.start()
            presenter.onStartSpeak()
            bindEvents()

            chatv.bindOppositeUser(oppositeUid)

        } ?: run {
            activity?.finish()
        }
    }

    override fun onConnected() {
        roomController.onConnected()
        // The seat id matches the placeholder layout: the guest takes seat 1 and the host takes
        // seat 0. currentUser must be non-null or the !! throws.
        if (!isHost) {
            presenter.onSeatAssigned(UserSession.currentUser!!, chatv.findSeatById(1))
        } else {
            presenter.onSeatAssigned(UserSession.currentUser!!, chatv.findSeatById(0))
        }
    }

    override fun onDisconnected() {
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveRegistry.liveLifecycle.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The call is hung up every time the view is destroyed, even when setup never completed.
        CallManger.hangup(ErrCode.OK, true)
        // The controller is initialised only if a session was found, so the release is guarded to
        // avoid an uninitialised lateinit access.
        if (::roomController.isInitialized) {
            roomController.release()
            presenter.unsubscribe()
        }
        buses.disposeIfActive()
        buses = null
    }

    override fun onActivityDestroy(activity: Activity?) {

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

    override fun initLayout() {
        // rootView must already be inflated through onCreateRootBinding, or the !! throws.
        chatv.initLayouts(rootView!!)
        chatv.binding.hostAvatar.setOnClickListener {
            // Tapping the avatar loads the opposite user and opens the gift panel with that user
            // as the only recipient.
            UserRepo.getUser(oppositeUid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable {
                        chatv.showGiftPanel(listOf(it), it)
                    }
        }
        chatv.onGiftSelectedCallback = this
    }

    override fun onExitConfirm(activity: Activity?): Boolean {
        // When the controller does not accept the exit, the task is sent to the background
        // instead; true is returned in both cases.
        if (!roomController.accepts(activity)) {
            activity?.moveTaskToBack(true)
        }
        return true
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        return chatv.onCreateRootBinding(inflater, container)
    }

    override fun showIMMessage(msg: ImMsg) {
        roomController.showIMMessage(msg)
    }

    override fun finish() {
        activity?.finish()
    }

    override fun onUpdateMicVideoState(state: VMicVideoState) {

    }

    override fun onRoomUserChanged(user: User, joinOrLeave: Boolean) {
        roomController.onUserUpdated(user, joinOrLeave)
    }

    override fun onUpLive(seat: LiveSeat) {
        // The seat is released in the controller first, and then the seat list is reloaded from
        // the presenter.
        roomController.onSeatReleased(seat)
        vp.loadSeatInfos()
    }

    override fun onGiftSelected(receives: List<User>, gift: Gift, count: Int) {
        // Only the first recipient is used; an empty list sends nothing. The gift is wrapped as a
        // motion from the current user and passed with the recipient's sid.
        receives.firstOrNull()?.let {
            presenter.onUserJoined(it.sid, GiftMotion().apply {
                this.sender = UserSession.currentUser
                this.receiver = it
                this.gift = gift
                this.count = count
            })
        }
    }

    override fun onSeatUpdate(seat: LiveSeat) {
        roomController.onSeatUpdated(seat)
    }

    override fun onGiftReceived(gift: GiftMotion) {
        roomController.onRoomEvent(gift)
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
    }

    override fun showSystemMessage(type: Int, text: CharSequence, tag: Any?) {
        roomController.showMessage(type, text, tag)
    }

    override fun showTextMessage(text: CharSequence, tag: Any?) {
        roomController.showNotice(text, tag)
    }

    override fun onJoinError(e: Throwable?) {
        // When e is null, the Kotlin string template renders the message as "null".
        showToast("无法加入通话 (${e?.message})")
    }

    override fun showForceQuitAlert(reqCode: Int, text: CharSequence) {
        // The alert text and request code are ignored, and the room is exited directly.
        presenter.exitRoom()
    }
}
