/*
 * Most actions follow one path: a LiveApi request, its result observed on the main thread, the
 * seat view or screen updated, then a numbered custom message broadcast to the room group through
 * sendGroupData so other members can follow. Every subscription kept goes into disposables, which
 * unsubscribe clears. Rooms enter through loadRoom (room info, then the enter request, then
 * onEnter). Calls go straight to onEnter from attach. onEnter joins the group, the audio-level
 * report and the media channel in order, and loads the room's lists alongside. Shared state is
 * liveRoom, the role string, the joined and micQueued flags and the admin id set. Subclasses hook
 * in through the open methods.
 */
package bric.blueberry.live.ui.lives

import android.content.Context
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.GiftSendRequest
import bric.blueberry.live.api.LiveApi
import bric.blueberry.live.api.RoomIdRequest
import bric.blueberry.live.api.RoomNameRequest
import bric.blueberry.live.api.RoomStatusRequest
import bric.blueberry.live.api.RoomUidRequest
import bric.blueberry.live.api.StatusRequest
import bric.blueberry.live.api.UidsRoleRequest
import bric.blueberry.live.event.RoomFailureEvent
import bric.blueberry.live.event.UsersResultEvent
import bric.blueberry.live.message.GroupMsgObserver
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.SeatUser
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.MirrorState
import bric.blueberry.live.model.message.group.GroupData
import bric.blueberry.live.model.message.group.GroupMessage
import bric.blueberry.live.model.message.group.TextPayload
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.ui.lives.views.RoomView
import bric.blueberry.live.user.ConversationRx
import bric.blueberry.live.user.getClient
import app.json.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.obrotix.live.define.LiveOptions
import com.obrotix.live.define.LiveRegistry
import com.tencent.TIMConversationType
import com.tencent.TIMCustomElem
import com.tencent.TIMManager
import com.tencent.TIMMessage
import com.tencent.TIMTextElem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import n.a.b.a.config.DefaultConfig
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

/**
 * The presenter of a room screen: loads and enters the room, joins its media channel and its
 * message group, keeps the seats, admins and mic queue, and carries out what the screen asks
 * (gifts, seats, admins, kicks, notice, name). The room itself (liveRoom) is set right after
 * construction. The room's messages are read by a LiveRoomMsgHandler.
 */
open class LiveRoomPresenter3(val view: LiveRoomView) : LiveRoomContract.Presenter,
    GroupMsgObserver.GroupMsgListener {

    /**
     * Must be set before any member that reads the room runs. updateRoom replaces it with each
     * fresh server copy.
     */
    lateinit var liveRoom: LiveRoom

    val api: LiveApi
        get() = AppDep.appc.api

    val context: Context
        get() = AppDep.appc.context

    /**
     * The screen, as the room's message handler addresses it.
     */
    val roomView: LiveRoomView
        get() = view

    val seatsView: RoomView
        get() = view.seatsView

    override val room: LiveRoom
        get() = liveRoom

    override val roomInfo: LiveRoom
        get() = liveRoom

    fun room(): LiveRoom = liveRoom

    /**
     * The room's message group is named by the room id.
     */
    val groupId: String
        get() = liveRoom.idText

    /**
     * The role name sent to the engine on every join and role change. The values host and
     * guestadmin grant the host and manager checks below.
     */
    private var role = "guest"
    private var callMode = false
    private var joined = false
    private var micQueued = false
    /**
     * Ids of the room's admins. Each admin list rebuilds it, updateAdmin edits it, and
     * isOwnerOrAdmin and isSeatOccupied read it.
     */
    private val admins = HashSet<Int>()
    protected val disposables = CompositeDisposable()
    private val groupObserver = GroupMsgObserver(this)
    /**
     * Built on first access, after the presenter is fully constructed, because it is handed this.
     */
    private val msgHandler by lazy { LiveRoomMsgHandler(this) }
    private val seats = SeatManager()
    private val mirrors = MirrorStates()
    private val defaultLiveState by lazy { UserInfoViewModel(this) }

    /**
     * Falls back to 0 when no user is signed in. That 0 then goes into requests and checks as is.
     */
    private val myId: Int
        get() = UserManager.user?.id ?: 0

    /**
     * Whether the user hosts the room (in a call: owns the call).
     */
    val isHostMode: Boolean
        get() = role == "host"

    override val isAnchor: Boolean
        get() = isHostMode

    /**
     * An ownerId of 0 never makes the user the owner.
     */
    override val isOwner: Boolean
        get() = liveRoom.ownerId != 0 && UserManager.isMe(liveRoom.ownerId)

    /**
     * Any one of four grants management: owner, the host role, the guestadmin role, or the user's
     * id in the admin set.
     */
    val isOwnerOrAdmin: Boolean
        get() = isOwner || isHostMode || role == "guestadmin" || admins.contains(myId)

    override val currentSpeaker: SeatCtl?
        get() = getUserLiveState().currentState

    /**
     * A call has no room to load or enter: its channel is joined as soon as the screen attaches.
     */
    fun setCallMode(callMode: Boolean) {
        this.callMode = callMode
    }

    override fun subscribe() {
        groupObserver.register()
    }

    override fun attach() {
        subscribe()
        // Rooms reach onEnter only through loadRoom, after entering succeeded.
        if (callMode) onEnter()
    }

    override fun unsubscribe() {
        groupObserver.unregister()
        disposables.clear()
    }

    override fun onGroupMessageUpdate(msg: TIMMessage?) {
        if (msg != null) onMessageReceived(msg)
    }

    override fun onMessageReceived(message: TIMMessage) {
        // Drops messages of other groups. A group conversation's peer is its group id, and groupId
        // is the room id text.
        if (message.conversation?.peer != groupId) return
        msgHandler.onGroupMessage(message)
        val shown = GroupMessage(message)
        // Texts of the room's public chat go to the screen; room events are handled above.
        if (shown.groupData == null) view.showIMMessage(shown)
    }

    override fun updateUserRole(id: String, admin: Boolean, canSpeak: Boolean) {
        // The role string is taken from id as is.
        role = id
    }

    open fun getRoleName(): String = role

    override fun loadRoom() {
        // The observer is registered before loading starts, so room messages arriving during entry
        // are not missed.
        subscribe()
        // RoomState.reqExitCurrentRoom(null) asks the current room to leave (a pending join opens
        // on its exit).
        RxBus.default.asFlowableOfType(RoomFailureEvent::class.java)
            .filter { it.room == null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable { onLeave() }
            .addTo(disposables)
        // The exit filter above takes only events with no room. reportError always posts the room,
        // so ordinary failures don't close the screen through it.
        view.startLoading()
        // Info comes first, then the enter request runs and passes the same info on. updateRoom
        // therefore sees the room only after entering succeeded. A failure in either step ends
        // loading as a failure and reports the join error, and onEnter is never reached.
        api.getRoomInf(liveRoom.roomId)
            .flatMap { r ->
                api.enterRoom(RoomIdRequest(r.roomId)).andThen(Observable.just(r))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = { e ->
                view.stopLoading(true, e)
                view.onJoinError(e)
            }) { r ->
                updateRoom(r)
                // Loading stops before the channel join starts, so the join has no progress
                // indicator.
                view.stopLoading(false, null)
                onEnter()
            }.addTo(disposables)
    }

    override fun refreshRoom() {
        reload()
    }

    /**
     * Loads the room again, with its seats and its admins (posted as a UsersResultEvent).
     */
    fun reload() {
        // Room info, seats and admins are three separate requests with no order between them, and
        // each fails on its own.
        api.getRoomInf(liveRoom.roomId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = { reportError(it as? Exception) }) { updateRoom(it) }
            .addTo(disposables)
        loadSeats()
        loadAdminList()
    }

    fun loadAdminList() {
        // The room is captured so the event names the room that was asked about, even if
        // updateRoom replaces liveRoom before the answer comes.
        val r = liveRoom
        api.getRoomAdminList(r.roomId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = { RxBus.default.post(UsersResultEvent(r, null, it)) }) { result ->
                val users = result.rows ?: emptyList()
                // Cleared and refilled, so users no longer in the list lose admin rights locally.
                // Null rows count as an empty list.
                admins.clear()
                users.forEach { admins.add(it.id) }
                RxBus.default.post(UsersResultEvent(r, users))
            }.addTo(disposables)
    }

    /**
     * In the room: joins its group and its channel (off the main thread: the token is fetched on
     * the way), then loads what the room shows.
     */
    protected open fun onEnter() {
        // onReset runs first, so a re-entry starts with micQueued cleared.
        onReset()
        // Group join, audio-level watch and channel join run strictly one after another, all on
        // the io scheduler, and onJoined runs on the main thread. A failed group join or channel
        // join stops the chain and reports the error. A failed audio watch does not.
        subscribeScheduler()
            .andThen(observerScheduler())
            .andThen(joinChannel())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = { e ->
                onError(e as? Exception ?: Exception(e))
                view.onJoinError(e)
            }) { onJoined() }
            .addTo(disposables)
        // In call mode none of these load. They also don't wait for the join, so they run while
        // the channel is still connecting.
        if (!callMode) {
            loadSeats()
            loadAdminList()
            refreshUserList()
            if (liveRoom.isMicQueueRoom) refreshMicQueue()
        }
    }

    private fun joinChannel(): Observable<Int> {
        val engine = getClient()
        val uid = myId.toString()
        // The engine's result callback goes to onConnectException, and auto retry is turned on
        // through applyRoomOption, which subclasses may change.
        val init: LiveOptions.() -> Unit = {
            setResultCallback(::onConnectException, true)
            applyRoomOption(this, true)
        }
        // The host starts the live and everyone else joins it. Both carry the user id text and the
        // role name.
        return if (isAnchor) {
            engine.startLive(liveRoom.roomId, uid, getRoleName(), init)
        } else {
            engine.joinLive(liveRoom.roomId, uid, false, getRoleName(), init)
        }
    }

    /**
     * Joining the room's message group; a call has none.
     */
    protected open fun subscribeScheduler(): Completable {
        return Completable.fromAction { LiveRegistry.liveGroup.joinGroup(groupId) }
    }

    /**
     * Turning on the volume reports that show who speaks.
     */
    protected open fun observerScheduler(): Completable {
        // The engine answers with a single value. ignoreElement turns it into a completion, and
        // onErrorComplete lets the channel join go ahead even when the audio watch fails.
        return getClient().watchAudioLevel(true).ignoreElement().onErrorComplete()
    }

    protected open fun applyRoomOption(option: LiveOptions, autoRetry: Boolean) {
        option.setAutoRetry(autoRetry)
    }

    protected open fun onJoined() {
        // joined gates the exit request, the closing broadcast and the disconnect in onLeave.
        joined = true
        getUserLiveState().onConnected()
    }

    fun isInRoom(): Boolean = joined

    fun onConnectException(code: Int, message: String) {
        // Code 0 is ignored. Any other code is reported as "code: message", so 5 with "busy"
        // becomes "5: busy".
        if (code != 0) onError(Exception("$code: $message"))
    }

    protected open fun onReset() {
        micQueued = false
    }

    protected open fun onPaused() {
    }

    protected open fun onDestroyed() {
        // Cleared here, so a second onLeave skips the server exit and the disconnect.
        joined = false
    }

    open fun getUserLiveState(): UserLiveState = defaultLiveState

    fun loadSeats() {
        api.getRoomMics(liveRoom.roomId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = { reportError(it as? Exception) }) { result ->
                val list = result.rows ?: emptyList()
                // The view receives all rows. Only occupied seats are then dispatched, and empty
                // seats get no per-seat callback.
                seatsView.fillSeatsInfo(list)
                list.forEach { if (it.hasUser()) dispatchSeat(it) }
            }.addTo(disposables)
    }

    /**
     * The seats of a screen without a room to load (a call) come from elsewhere.
     */
    open fun loadFakeSeats() {
    }

    /**
     * A seat with a user: the user's own seat puts the user on the air.
     */
    fun dispatchSeat(seat: LiveSeat) {
        val user = seat.user
        // The user's own seat is placed only while the user holds no seat. A second seat of the
        // same user only updates the view.
        if (user != null && UserManager.isMe(user) && getUserLiveState().currentState == null) {
            placeUser(user, seat)
        } else {
            view.onSeatUpdate(seat)
        }
    }

    fun seatManager(): SeatManager = seats

    fun mirrorStates(): MirrorStates = mirrors

    override fun onStartSpeak() {
        // Starting and stopping speech toggle the engine's audio-level report. Both outcomes are
        // ignored.
        getClient().watchAudioLevel(true).subscribe({}, {}).addTo(disposables)
    }

    override fun onStopSpeak() {
        getClient().watchAudioLevel(false).subscribe({}, {}).addTo(disposables)
    }

    /**
     * Whether the user with this id is an admin of the room.
     */
    override fun isSeatOccupied(seat: Int?): Boolean = seat != null && admins.contains(seat)

    /**
     * The same admin-set check as isSeatOccupied. A null id is never found.
     */
    fun isOnSeat(id: Int?): Boolean = isSeatOccupied(id)

    override fun onLeave() {
        // The engine leave runs every time, ignores errors and is kept out of disposables, so
        // clearing them doesn't cancel it.
        getClient().leaveRoom().subscribeObservable(onError = {}) { }
        // A call, or a room never joined, skips the server exit and the closing broadcast.
        if (!callMode && joined) {
            // The host leaving closes the room: its guests are told (room message 9).
            if (isAnchor) sendGroupData(9, null)
            api.exitRoom(RoomIdRequest(liveRoom.roomId)).subscribeCompletable(onError = {}) { }
        }
        // Disconnect runs before onDestroyed, because onDestroyed clears the joined flag it
        // depends on.
        if (joined) getUserLiveState().onDisconnected()
        onDestroyed()
        // A call is settled before the screen closes.
        if (callMode) hangupAndShowResult()
        view.finish()
    }

    override fun exitRoom() {
        onLeave()
    }

    /**
     * Ends a call and shows what it cost; rooms have nothing to settle.
     */
    open fun hangupAndShowResult() {
    }

    /**
     * Sends a gift (the motion) to its receiver and tells the room.
     */
    override fun onUserJoined(id: String, motion: Motion) {
        // A motion without a receiver or a gift is dropped without a request.
        val receiver = motion.receiver ?: return
        val gift = motion.gift ?: return
        val request = GiftSendRequest()
        request.setFromUid(myId)
        request.setToUid(receiver.id)
        request.setRoomId(liveRoom.roomId)
        request.setGiftId(gift.giftId)
        request.setNum(motion.count)
        api.sendGift(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                // Shown locally and broadcast as type 12 only after the server accepted the gift.
                // On failure the screen gets the error and nothing is broadcast.
                view.onGiftReceived(motion)
                sendGroupData(12, motion)
            }.addTo(disposables)
    }

    /**
     * Removes the user from the room.
     */
    override fun onUserLeft(user: User) {
        // A single-id array with a null role.
        api.kickRoomUser(liveRoom.roomId, UidsRoleRequest(arrayOf(user.id), null))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                // Broadcast as type 7 with the user, then the screen updates the user with false.
                sendGroupData(7, user)
                view.onUserUpdated(user, false)
            }.addTo(disposables)
    }

    /**
     * Mutes or unmutes the seat.
     */
    override fun setMuted(ctl: SeatCtl?, muted: Boolean) {
        // Nothing happens without a controller. The mute value is set on the seat copy first, so
        // the later broadcast carries it.
        val seat = ctl?.buildLiveSeat() ?: return
        seat.muteState = if (muted) 1 else 0
        api.updateRoomMic(seat.id, MuteRequest(if (muted) 1 else 0))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                seats.updateSeat(seat)
                // Type 2 is the broadcast used for every seat state change here: mute, open or
                // close, and taking a user down.
                sendGroupData(2, seat)
            }.addTo(disposables)
    }

    /**
     * Makes the user with this id an admin (muted true) or a plain user.
     */
    override fun updateSeat(index: Int, muted: Boolean, forbidden: Boolean) {
        // forbidden is passed on as fromRemote.
        setAdmin(index, muted, forbidden)
    }

    fun setAdmin(uid: Int, admin: Boolean, fromRemote: Boolean) {
        // Role 1 grants admin and 0 revokes it.
        api.setRoomAdmin(liveRoom.roomId, UidsRoleRequest(arrayOf(uid), if (admin) 1 else 0))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                // The local set and the seat badge change first. Then type 14 carries {type,
                // admin}, where admin is a User with only uid set. Last, the whole admin list
                // reloads and rebuilds the set.
                updateAdmin(uid, admin, fromRemote)
                val notice = JsonObject()
                notice.addProperty("type", if (admin) 1 else 0)
                notice.add("admin", JsonUtil.getGson().toJsonTree(User().also { it.uid = uid }))
                sendGroupData(14, notice)
                loadAdminList()
            }.addTo(disposables)
    }

    fun updateAdmin(id: Int, isAdmin: Boolean, fromRemote: Boolean) {
        if (isAdmin) admins.add(id) else admins.remove(id)
        // The seat holding this user (found by id text) rebinds the same user with the new admin
        // flag. With no such seat only the set changes.
        seatsView.findSeatWithUser(id.toString())?.let { it.bindUser(it.user, isAdmin) }
    }

    /**
     * The user's own seat was given to someone else: the user is off the air.
     */
    fun setAdminState(released: Boolean) {
        // false does nothing.
        if (!released) return
        getUserLiveState().onDownLive()
        view.onDownFromLive()
    }

    /**
     * Sets the room's notice.
     */
    override fun kickUser(id: String) {
        // The id text is the notice. On success it is stored on the room, the whole room goes out
        // as type 50001, and the notice is shown.
        api.setRoomNotice(liveRoom.roomId, NoticeRequest(id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                liveRoom.notices = id
                sendGroupData(50001, liveRoom)
                view.showNotice(id, null)
            }.addTo(disposables)
    }

    /**
     * Renames the room.
     */
    override fun sendText(text: String) {
        api.updateMyRoom(RoomNameRequest(liveRoom.roomId, text))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                // The same type 50001 full-room broadcast as the notice, sent after the title is
                // redrawn from displayName.
                liveRoom.name = text
                seatsView.setTitle(liveRoom.displayName)
                sendGroupData(50001, liveRoom)
            }.addTo(disposables)
    }

    /**
     * Sends a text to the room's public chat; false when there is nothing to send.
     */
    override fun sendMessage(text: String): Boolean {
        // Empty or whitespace-only text is refused.
        if (text.isBlank()) return false
        val message = TIMMessage()
        message.addElement(TIMTextElem().also { it.text = text })
        sendGroupMessage(message)
        // Shown locally at once. The send's outcome is not awaited and its errors are dropped.
        view.showIMMessage(GroupMessage(message))
        return true
    }

    /**
     * Opens (speaking true) or closes the seat.
     */
    override fun setSpeaking(ctl: SeatCtl, speaking: Boolean) {
        val seat = ctl.buildLiveSeat()
        // Status 1 opens the seat and 0 closes it. Closing also clears the seat's user before the
        // views update.
        api.enableRoomMic(seat.id, StatusRequest(if (speaking) 1 else 0))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                seat.accessState = if (speaking) 1 else 0
                if (!speaking) seat.user = null
                seats.updateSeat(seat)
                sendGroupData(2, seat)
            }.addTo(disposables)
    }

    /**
     * Takes the seat's user down.
     */
    override fun onSpeakerAdded(ctl: SeatCtl) {
        val seat = ctl.buildLiveSeat()
        // A null uid with status 0. On success the seat is emptied locally and broadcast as type
        // 2.
        api.updateRoomMic(seat.id, RoomStatusRequest(liveRoom.roomId, null, 0))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                seat.user = null
                seats.updateSeat(seat)
                sendGroupData(2, seat)
            }.addTo(disposables)
    }

    /**
     * Puts the user on the seat: the user's own request, or a manager's.
     */
    override fun onSeatAssigned(user: User, ctl: SeatCtl?) {
        requestUpLive(user, ctl)
    }

    open fun requestUpLive(user: User, ctl: SeatCtl?) {
        // In a mic-queue room, a user asking for a seat without managing the room joins the queue
        // instead. Managers, and requests for other users, take a seat directly.
        if (liveRoom.isMicQueueRoom && UserManager.isMe(user) && !isOwnerOrAdmin) {
            joinMicQueue()
            return
        }
        prepareUpLive()
        val request = RoomUidRequest()
        request.setRoomId(liveRoom.roomId)
        request.setRmicId(ctl?.id)
        request.setUid(user.id)
        api.upRoomMic(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = { view.onError(it) }) { seat ->
                if (seat.user == null) seat.user = user
                if (UserManager.isMe(user)) placeUser(user, seat) else seats.updateSeat(seat)
                sendGroupData(5, seat)
            }.addTo(disposables)
    }

    fun prepareUpLive() {
        getUserLiveState().clearSavedState()
    }

    /**
     * The user is on the seat: speaks from now on.
     */
    fun placeUser(user: User, seat: LiveSeat) {
        if (seat.user == null) seat.user = user
        // The engine role switches to speaking first. The user state and seats change only after
        // it succeeds, so a failed switch leaves the user off the air and reports the error.
        getClient().updateRole(isAnchor, true, getRoleName())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = { reportError(it as? Exception) }) {
                getUserLiveState().onUpLive(seat)
                seats.updateSeat(seat)
            }.addTo(disposables)
    }

    /**
     * Leaves the user's own seat.
     */
    open fun downLive() {
        // The seat is built before onDownLive runs.
        val seat = getUserLiveState().currentState?.buildLiveSeat()
        // The role change and the seat release are fire-and-forget. Errors are ignored, they stay
        // out of disposables, and the local seat and type 6 broadcast follow without waiting.
        getClient().updateRole(isAnchor, false, getRoleName()).subscribeObservable(onError = {}) { }
        getUserLiveState().onDownLive()
        if (seat != null) {
            api.updateRoomMic(seat.id, RoomStatusRequest(liveRoom.roomId, myId, 0))
                .subscribeCompletable(onError = {}) { }
            seat.user = null
            seats.updateSeat(seat)
            sendGroupData(6, seat)
        }
        view.onDownFromLive()
    }

    fun onSeatChanged(seat: LiveSeat) {
        view.onSeatUpdate(seat)
    }

    /**
     * The users in the room, shown on the honor wall.
     */
    fun refreshUserList() {
        // The result rows (none when null) go to the honor wall. A failure leaves the wall as it
        // was.
        api.getRoomOnlineUsers(liveRoom.roomId, 1, 1, 20)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = {}) { result ->
                seatsView.bindRatingMen(result.rows ?: emptyList())
            }.addTo(disposables)
    }

    fun clearUserList() {
        seatsView.bindRatingMen(emptyList())
    }

    fun joinMicQueue() {
        api.addMicQueue(RoomIdRequest(liveRoom.roomId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { view.onError(it) }) {
                // Set before the refresh, which then recomputes it from the returned queue.
                micQueued = true
                sendGroupData(13, null)
                refreshMicQueue()
            }.addTo(disposables)
    }

    fun refreshMicQueue() {
        api.getMicQueueList(RoomIdRequest(liveRoom.roomId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onError = {}) { queue ->
                micQueued = queue.any { UserManager.isMe(it.uid) }
                liveRoom.orderCount = queue.size
                seatsView.fillRoomInfo(liveRoom)
                view.onMicArrangeListRefreshed(queue.map(::SeatUser).toMutableList())
            }.addTo(disposables)
    }

    fun wasMicQueued(): Boolean = micQueued

    fun clearMicQueue() {
        micQueued = false
    }

    fun updateRoom(r: LiveRoom) {
        // Replaced wholesale, not merged. The room info is redrawn from the new copy.
        liveRoom = r
        seatsView.fillRoomInfo(r)
    }

    fun updateMirror(mirrorState: MirrorState) {
        updateMicVideoState(mirrorState)
    }

    open fun updateMicVideoState(state: MirrorState) {
        // Keyed by uid, so a later state for the same user replaces the earlier one.
        mirrors.update(state)
    }

    override fun showTip(text: CharSequence, duration: Int) {
        view.showNotice(text, duration)
    }

    protected open fun reportError(e: Exception?) {
        // Logging depends on the logger. The event is always posted and always carries the room.
        if (Logger.isEnabled()) Logger.instance.error("room ${liveRoom.roomId}", e)
        RxBus.default.post(RoomFailureEvent(liveRoom, e))
    }

    protected open fun onError(e: Exception?) {
        reportError(e)
    }

    /**
     * Tells the room's members: a {seq, type, data} custom message to the room's group.
     */
    fun sendGroupData(type: Int, data: Any?) {
        // Data is left out when null. The first call of a presenter, a queue join, gives
        // {"seq":0,"type":13}.
        val json = JsonObject()
        json.addProperty("seq", seq++)
        json.addProperty("type", type)
        if (data != null) json.add("data", JsonUtil.getGson().toJsonTree(data))
        val message = TIMMessage()
        // The JSON text travels as UTF-8 bytes in a custom element.
        message.addElement(TIMCustomElem().also { it.data = json.toString().toByteArray(Charsets.UTF_8) })
        sendGroupMessage(message)
    }

    /**
     * A counter per presenter. It starts at 0 and grows by one with each sendGroupData call.
     */
    private var seq = 0

    private fun sendGroupMessage(message: TIMMessage) {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
        // Subscribed at once: sending binds the message to the group's conversation before the
        // screen shows it (the IM SDK sends on its own thread).
        ConversationRx.sendMessage(conversation, message)
            .subscribeObservable(onError = {}) { }
            .addTo(disposables)
    }

    /**
     * Keeps the seats the screen shows in step with the room.
     */
    inner class SeatManager {
        fun updateSeat(seat: LiveSeat) {
            // Looked up by id first, then by index. Without a match only the screen callback runs.
            val ctl = seatsView.findSeatById(seat.id) ?: seatsView.findSeatByIndex(seat.index)
            if (ctl != null) seatsView.bindSeatInfo(seat, ctl)
            view.onSeatUpdate(seat)
        }
    }

    /**
     * The mirror state of each user's video.
     */
    inner class MirrorStates {
        private val states = HashMap<Int, MirrorState>()

        fun update(state: MirrorState) {
            // Stored and passed straight to the screen, so the screen always sees the latest
            // state.
            states[state.uid] = state
            view.onRoomInfo(state)
        }

        /**
         * Null for a uid with no state yet.
         */
        fun of(uid: Int): MirrorState? = states[uid]
    }

    /**
     * The body field is named mute and holds 1 or 0.
     */
    private class MuteRequest(@SerializedName("mute") private val mute: Int) : DefaultConfig()

    /**
     * The body field is named notices.
     */
    private class NoticeRequest(@SerializedName("notices") private val notices: String) : DefaultConfig()
}
