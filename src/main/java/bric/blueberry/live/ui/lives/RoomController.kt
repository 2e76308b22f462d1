/*
 * Drives a room screen's shared layout for its presenter. start attaches seat, gift and message
 * callbacks and a chat list to the RoomView, and release detaches them, so start must come before
 * any event and release last. The screen's events arrive through the LiveRoomBaseView overrides,
 * which mostly add a chat line or rebind a seat, while taps become presenter calls. An onAir flag,
 * set by onSeatReleased and cleared by onDownFromLive, decides whether the seat button asks for a
 * seat or leaves one. Subclasses call initViews themselves to wire the buttons.
 */
package bric.blueberry.live.ui.lives

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.MicQueueItem
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.SeatUser
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.ui.lives.views.LiveUserFragment
import bric.blueberry.live.ui.lives.views.OnGiftSelectedCallback
import bric.blueberry.live.ui.lives.views.RoomView
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui2.Intents
import com.tencent.TIMTextElem

/**
 * The room logic of a room screen: wires the room layout's buttons and seats, shows the room's
 * chat, gifts and joins, and turns taps into the presenter's actions. The screen hands it its
 * events (LiveRoomBaseView) and its lifecycle (start, pause, resume, release).
 */
abstract class RoomController(protected val view: LiveRoomDelegate) : LiveRoomBaseView,
    LiveUserFragment.ActionListener, OnGiftSelectedCallback {

    /**
     * The delegate itself serves as the fragment host.
     */
    val fragmentHost: FragmentHostBase
        get() = view

    /**
     * Never null: falls back to the application context when the screen has no host activity.
     */
    val ctx: Context
        get() = view.hostActivity ?: AppDep.appc.context

    val activity: FragmentActivity?
        get() = view.hostActivity

    /**
     * The cast is made on every read, so the delegate's presenter must be a
     * LiveRoomContract.Presenter or this throws ClassCastException.
     */
    val presenter: LiveRoomContract.Presenter
        get() = view.presenter as LiveRoomContract.Presenter

    val roomView: RoomView
        get() = view.seatsView

    /**
     * The users waiting in the mic queue.
     */
    var micQueueCount = 0
        /**
         * Written only by onMicArrangeListRefreshed, as the size of the list it receives.
         */
        private set

    /**
     * The chat lines live only in this adapter, so each new controller starts with an empty chat.
     */
    private val chat = ChatAdapter()

    /**
     * Set by onSeatReleased and cleared by onDownFromLive; it decides what the seat button does.
     */
    private var onAir = false

    // lifecycle, driven by the screen

    fun start() {
        // The public lifecycle methods only forward to the open on* hooks, which are what
        // subclasses override.
        onCreate()
    }

    fun pause() {
        onPause()
    }

    fun resume() {
        onResume()
    }

    fun release() {
        onDestroy()
    }

    open fun onCreate() {
        // These lambdas hold this controller; onDestroy sets them back to null.
        roomView.onSeatClicked = { ctl, seatView -> onSeatClicked(ctl, seatView) }
        roomView.onGiftSelectedCallback = this
        roomView.onPublichMessageSend = { text -> presenter.sendMessage(text) }
        // The list is vertical and not reversed, so each new line appears at the bottom.
        roomView.chatList.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        roomView.chatList.adapter = chat
    }

    open fun onPause() {
    }

    fun startLoading() {
        // Cleared again by onConnected or hideProgress.
        view.setLoading(true)
    }

    open fun onResume() {
    }

    open fun onDestroy() {
        // Detaches what onCreate attached, so the room view no longer calls into a released
        // controller.
        roomView.onSeatClicked = null
        roomView.onGiftSelectedCallback = null
        roomView.onPublichMessageSend = null
    }

    /**
     * Wires the buttons every room has: gift, follow, mic queue, more.
     */
    open fun initViews() {
        // Each button's view may be absent; a missing view simply gets no listener.
        roomView.giftAction.view?.setOnClickListener {
            // A null second argument means no receiver is picked in advance.
            roomView.showGiftPanel(getGiftList(), null)
        }
        roomView.micQueueAction.view?.setOnClickListener {
            // The tap does nothing unless the room info marks a mic-queue room.
            if (isMicQueueEnabled()) showMicQueue(micQueueCount)
        }
        roomView.moreAction.view?.setOnClickListener {
            showRoomOptionMenus()
        }
        roomView.followAction.view?.setOnClickListener {
            // Without a host there is nothing to follow; the result callback ignores its
            // arguments.
            presenter.roomInfo.host?.let { host -> getRelationManager().changeFollow(host) { _, _, _ -> } }
        }
        roomView.upLiveAction.view?.setOnClickListener {
            // Needs both a signed-in user and a LiveRoomPresenter3; without either the tap does
            // nothing.
            val me = UserManager.user ?: return@setOnClickListener
            val lp = presenter as? LiveRoomPresenter3 ?: return@setOnClickListener
            // Toggles on onAir: on a seat it leaves, off a seat it asks to go up.
            if (onAir) lp.downLive() else lp.requestUpLive(me, null)
        }
        roomView.muteAction.view?.setOnClickListener {
            // isOn treats only 1 as on, so muteState 1 sends setMuted(false) and any other value
            // sends setMuted(true).
            val seat = presenter.currentSpeaker ?: return@setOnClickListener
            presenter.setMuted(seat, !isOn(seat.muteState))
        }
    }

    /**
     * The room's menu: by default, leave the room or keep it in the background.
     */
    protected open fun showRoomOptionMenus() {
        // The base version leaves at once; SlaveRoomCtrl replaces it with a menu.
        presenter.onLeave()
    }

    // what the screen tells

    override fun onConnected() {
        // Fills in the room info, then ends the loading state started by startLoading.
        roomView.fillRoomInfo(presenter.roomInfo)
        view.setLoading(false)
    }

    override fun hideProgress() {
        view.setLoading(false)
    }

    override fun refreshSeats() {
        // Only clears each seat's speaking indicator; nothing here sets it back on.
        roomView.foreachSeats { it.view.setSpeaking(false) }
    }

    override fun onSeatReleased(seat: LiveSeat) {
        // Marks the user as seated and swaps the up button for the mute button before the seat is
        // rebound.
        onAir = true
        roomView.upLiveAction.setVisible(false)
        roomView.muteAction.setViewVisibility(true)
        onSeatUpdated(seat)
    }

    override fun onSeatUpdated(liveSeat: LiveSeat) {
        // Looks the seat up by id and then by index; if neither matches, the update is dropped.
        val ctl = roomView.findSeatById(liveSeat.id) ?: roomView.findSeatByIndex(liveSeat.index) ?: return
        val wasMine = UserManager.isMe(ctl.user)
        roomView.bindSeatInfo(liveSeat, ctl)
        if (wasMine && !UserManager.isMe(liveSeat.user)) onDownFromLive()
    }

    /**
     * The user is no longer on a seat.
     */
    open fun onDownFromLive() {
        // Clears onAir so the next seat-button tap asks again; the mute button stays as it is
        // here.
        onAir = false
        roomView.upLiveAction.setVisible(true)
    }

    override fun onRoomEvent(motion: Motion) {
        // Plays the gift animation, then adds a chat line such as "A → B Rose x3" with the gift
        // part in its own colour; missing names become empty text.
        showMotion(motion)
        val sb = SpannedBuilder()
        sb.append(motion.sender?.name ?: "")
        sb.append(" → ")
        sb.append(motion.receiver?.name ?: "")
        sb.appendColored(0xFFFFC107.toInt(), " ${motion.gift?.name ?: ""} x${motion.count}")
        chat.add(sb.build())
    }

    override fun showUserList(users: List<SeatUser>) {
        // Only the number of users is kept, as the mic queue count.
        onMicArrangeListRefreshed(users)
    }

    open fun onMicArrangeListRefreshed(data: List<MicQueueItem>) {
        micQueueCount = data.size
    }

    override fun showNotice(text: CharSequence, extra: Any?) {
        // The extra value is ignored; the text is added as it is.
        chat.add(text)
    }

    override fun showMessage(type: Int, text: CharSequence, extra: Any?) {
        // The type and extra are ignored; every message becomes a plain chat line.
        chat.add(text)
    }

    override fun onUserUpdated(user: User, near: Boolean) {
        // Only an update with near set to true reaches showJoiningUser; other updates do nothing
        // here.
        if (near) roomView.showJoiningUser(user)
    }

    override fun onRoomStateChanged(msg: ImMsg) {
        showIMMessage(msg)
    }

    /**
     * A public chat text of the room.
     */
    open fun showIMMessage(msg: ImMsg) {
        val m = msg.msg
        // Joins the text of every TIMTextElem in order and skips other elements: text "hi", an
        // image, then text "!" gives "hi!". A message without text is dropped.
        val text = (0 until m.elementCount.toInt()).mapNotNull { (m.getElement(it) as? TIMTextElem)?.text }
            .joinToString("")
        if (text.isEmpty()) return
        val sb = SpannedBuilder()
        // My own messages use my profile name, falling back to the message sender when no user is
        // loaded.
        val sender = if (msg.isSelf) UserManager.user?.name ?: m.sender else m.sender
        sb.appendColored(0xFF80DEEA.toInt(), "$sender: ")
        sb.append(text)
        chat.add(sb.build())
    }

    /**
     * Leaving the screen keeps the room: the task goes to the background instead.
     */
    open fun accepts(activity: Activity?): Boolean = false

    // seats and users

    /**
     * A tap on a seat; what it does depends on who the user is in the room.
     */
    open fun onSeatClicked(ctrl: SeatCtl, view: SeatView) {
    }

    /**
     * Whether the user sits on a seat.
     */
    protected val isOnAir: Boolean
        get() = onAir

    /**
     * Shows the user's card.
     */
    open fun showUser(user: User, seatCtl: SeatCtl?) {
        // The card needs a FragmentActivity; without one nothing is shown.
        val fm = activity?.supportFragmentManager ?: return
        val card = LiveUserFragment()
        // The role given to the card depends only on whether the local user holds a seat.
        val admin = presenter.isSeatOccupied(UserManager.user?.id)
        card.setEnv(user, if (admin) "guestadmin" else "guest", seatCtl)
        card.targetUserIsAdmin = presenter.isSeatOccupied(user.id)
        // Compares with ==, so User's equals decides whether this is the host.
        card.targetUserIsHost = presenter.roomInfo.host == user
        // The card's button taps come back through onUserActionClicked and onUserActionSelected.
        card.actionListener = this
        card.show(fm, "userInfo")
    }

    /**
     * The users a gift can go to: everyone on a seat but the user.
     */
    fun getGiftList(): List<User> {
        val list = ArrayList<User>()
        roomView.foreachSeats { ctl -> ctl.user?.let { if (!UserManager.isMe(it)) list.add(it) } }
        return list
    }

    /**
     * Makes a new UserPresenter on every call.
     */
    fun getRelationManager(): UserPresenter = UserPresenter(ctx)

    fun openChat(userId: Int) {
        Intents.showIM(ctx, userId)
    }

    fun showMotion(motion: Motion) {
        roomView.showGiftReceived(motion)
    }

    /**
     * Only 1 counts as on; 0 and every other value count as off.
     */
    fun isOn(state: Int): Boolean = state == 1

    fun isMicQueueEnabled(): Boolean = presenter.roomInfo.isMicQueueRoom

    fun showMicQueue(count: Int) {
        // Users who own the room or hold a seat get the managing view of the queue.
        roomView.showMicQueueList(presenter.isOwner || presenter.isSeatOccupied(UserManager.user?.id), presenter)
    }

    /**
     * give, follow, direct_msg from a user's card.
     */
    open fun onRelationAction(actionId: Int, user: User): Boolean {
        // Returns false for any other id so the caller can handle it.
        when (actionId) {
            bric.blueberry.app.R.id.give -> roomView.showGiftPanel(getGiftList(), user)
            bric.blueberry.app.R.id.follow -> getRelationManager().changeFollow(user) { _, _, _ -> }
            bric.blueberry.app.R.id.direct_msg -> openChat(user.id)
            else -> return false
        }
        return true
    }

    /**
     * down_live, mute, kick_out, set_admin from a user's card: for the room's managers.
     */
    open fun onCtrlAction(actionId: Int, user: User): Boolean = false

    /**
     * Card clicks go to the manager actions and card selections to the relation actions.
     */
    override fun onUserActionClicked(actionId: Int, user: User): Boolean = onCtrlAction(actionId, user)

    override fun onUserActionSelected(actionId: Int, user: User): Boolean = onRelationAction(actionId, user)

    /**
     * Makes one Motion per receiver, each with the full count: two receivers and count 5 make two
     * presenter calls with count 5 each.
     */
    override fun onGiftSelected(receives: List<User>, gift: Gift, count: Int) {
        for (user in receives) {
            val motion = Motion()
            motion.sender = UserManager.user
            motion.receiver = user
            motion.gift = gift
            motion.count = count
            // Each motion goes to the presenter under the receiver's sid.
            presenter.onUserJoined(user.sid, motion)
        }
    }

    /**
     * The lines of the room's chat.
     */
    private class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>() {
        private val lines = ArrayList<CharSequence>()

        fun add(line: CharSequence) {
            // Lines are only added, never removed; the insert is reported at the new last index.
            lines.add(line)
            notifyItemInserted(lines.size - 1)
        }

        override fun getItemCount(): Int = lines.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Each row is a plain full-width TextView with white text.
            val text = TextView(parent.context)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text.setTextColor(0xFFFFFFFF.toInt())
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = lines[position]
        }

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
    }
}
