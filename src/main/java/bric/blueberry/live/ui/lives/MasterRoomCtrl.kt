/*
 * This controller wires the room's bottom action bar when a session exists and opens a settings
 * menu from the more button. Seat taps open either a reused user card or, for seats without a
 * user, a sheet of mic and mute toggles. Choices made on the user card come back through
 * onRelationAction and onCtrlAction, which map view ids to presenter or view calls. On RoomV1
 * layouts, connecting and tapping a seat without a user both open a user selector, whose result
 * sends a room ticket or calls finishHost. The mic queue button's label and visibility follow each
 * refresh of the queue list.
 */
package bric.blueberry.live.ui.lives

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.MicQueueItem
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ActionMessages
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.BottomOptionsDialogFragment
import bric.blueberry.live.ui2.DialogTextEditFragment
import bric.blueberry.live.ui2.OptionItem
import bric.blueberry.live.ui2.TextEditFragment
import bric.blueberry.live.ui.lives.views.LiveUserFragment
import bric.blueberry.live.ui.lives.views.RoomV1
import bric.blueberry.live.ui.lives.views.TextSwitch
import bric.blueberry.live.ui.user.UserSelectorFragment
import bric.blueberry.live.ui.user.FollowUserListPresenter as UserSelectorPresenter
import xyz.welnolix.android.helper.Logger

class MasterRoomCtrl(view: LiveRoomDelegate) : RoomController(view), LiveUserFragment.ActionListener {
    /**
     * Every user selector opened here shares this listener. A chosen user gets a toast and a room
     * ticket, while a null user shows a tip and calls finishHost.
     */
    private val onUserSelected = object : UserSelectorFragment.OnUserSelectedListener {
        override fun onUserSelected(user: User?) {
            if (user != null) {
                view.showToast(ctx.getString(R.string.msg_invite_use, user.name))
                notifyUserToJoinRoom(user)
            } else {
                view.showToast(ctx.getString(R.string.tip_no_invite_use))
                view.finishHost()
            }
        }
    }
    /**
     * This single editor serves both the name and notice dialogs. Each show passes a fresh Config,
     * so the title, length limit, initial text and listener come from the option last chosen.
     */
    private val editor = DialogTextEditFragment()

    /**
     * The ids 0 to 4 in the option list must match the branches of the when below, so adding or
     * reordering items means changing both. Nothing opens when there is no activity or fragment
     * manager.
     */
    override fun showRoomOptionMenus() {
        activity?.supportFragmentManager?.let { fm ->
            BottomOptionsDialogFragment.Builder().apply {
                setOptionItems(ctx.run {
                    listOf(
                            OptionItem(0, getString(R.string.room_set_name), R.mipmap.ico_f_fjm),
                            OptionItem(1, getString(R.string.room_set_notice), R.mipmap.ico_f_tongzhi),
                            OptionItem(2, getString(R.string.room_set_admins), R.mipmap.ico_f_zcr),
                            OptionItem(3, getString(R.string.room_set_mini), R.mipmap.ico_f_zxh),
                            OptionItem(4, getString(R.string.room_set_close), R.mipmap.ico_f_gbfj)
                    )
                })
                setTitle(ctx.getString(R.string.title_more_options))
                setItemClicked { selectedItem ->
                    when (selectedItem) {
                        0 -> {
                            val config = TextEditFragment.Config().apply {
                                title = ctx.getString(R.string.title_room_name)
                                // The limit passed to the edit dialog is 14 characters for the
                                // room name and 140 for the notice.
                                maxLength = 14
                                text = view.roomInfo.name
                                listener = object : TextEditFragment.OnConfirmListener {
                                    override fun onConfirm(text: String) {
                                        presenter.sendText(text)
                                    }
                                }
                            }
                            editor.run {
                                // The delegate's fragment manager is asserted non-null, so this
                                // throws if the delegate has none at that moment.
                                show(this@MasterRoomCtrl.view.supportFragmentManager!!, config)
                            }
                        }
                        1 -> {
                            val config = TextEditFragment.Config().apply {
                                title = ctx.getString(R.string.title_room_notice)
                                maxLength = 140
                                text = view.roomInfo.notices
                                listener = object : TextEditFragment.OnConfirmListener {
                                    override fun onConfirm(text: String) {
                                        presenter.kickUser(text)
                                    }
                                }
                            }
                            editor.run {
                                show(this@MasterRoomCtrl.view.supportFragmentManager!!, config)
                            }
                        }
                        2 -> {
                            activity?.let { activity ->
                                if (presenter is LiveRoomPresenter3) {
                                    val adminList = AdminListFragment()
                                    // The AdminListPresenter instance is not stored. It is created
                                    // with the fragment and the room presenter before the fragment
                                    // is shown.
                                    AdminListPresenter(adminList, presenter as LiveRoomPresenter3)
                                    adminList.show(activity.supportFragmentManager, activity.findViewById<ViewGroup>(android.R.id.content)!!, "adminList")
                                } else {
                                    view.showToast("暂不支持设置管理员")
                                }
                            }
                        }
                        // This sends the whole task to the background instead of finishing it.
                        // With false, Android only moves the task if this activity is the task
                        // root.
                        3 -> activity?.moveTaskToBack(false)
                        4 -> {
                            presenter.onLeave()
                        }
                    }
                }
            }.show(fm)
        }
    }

    private fun showUserSelector() {
        UserSelectorFragment().apply {
            // The presenter is built with the fragment before show. The selector then attaches to
            // the room's root view and reports to the shared onUserSelected.
            UserSelectorPresenter(this)
            show(this@MasterRoomCtrl.view.supportFragmentManager!!, roomView.rootView, onUserSelected)
        }
    }

    /**
     * The card is created on first use and reused afterwards, so showUser must reset all of its
     * properties on every call.
     */
    private val userInfoFragment by lazy {
        LiveUserFragment()
    }

    @SuppressLint("SetTextI18n")
    override fun onMicArrangeListRefreshed(data: List<MicQueueItem>) {
        super.onMicArrangeListRefreshed(data)

        // This only runs when the mic queue is enabled, and views that are not a TextSwitch are
        // skipped. An empty list restores the plain label and hides the button. Three entries show
        // the button with the label followed by " (3)".
        if (isMicQueueEnabled()) {
            roomView.micQueueAction.let { it as? TextSwitch }?.let {
                if (data.isEmpty()) {
                    ((it.view as? TextView)?.setText(R.string.btn_mic_queue))
                    it.setViewVisibility(false)
                } else {
                    it.setViewVisibility(true)
                    (it.view as? TextView)?.let { text ->
                        text.text = "${text.context.getString(R.string.btn_mic_queue)} (${data.size})"
                    }
                }
            }
        }
    }

    override fun onConnected() {
        super.onConnected()
        // On a RoomV1 layout the invite selector opens as soon as the connection is up.
        if (roomView is RoomV1) {
            showUserSelector()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        // Bar actions are wired only while someone is logged in. Without a session, the state left
        // by initViews stays.
        if (UserSession.currentUser != null) {
            roomView.apply {

                // Both buttons start hidden. The queue button is shown later, by
                // onMicArrangeListRefreshed, once entries exist.
                upLiveAction.setViewVisibility(false)
                micQueueAction.setViewVisibility(false)

                micQueueAction.let { it as? TextSwitch }?.let {
                    it.view.setOnClickListener {
                        if (isMicQueueEnabled()) {
                            roomView.showMicQueueList(true, presenter)
                        }
                    }
                }

                // The mute action's visibility stands in for its state. The visible flag goes to
                // setMuted for the current speaker and is then flipped, so the next tap sends the
                // opposite value. The flag flips even when there is no current speaker.
                muteAction.view?.setOnClickListener {
                    val v = muteAction.isVisible
                    presenter.currentSpeaker?.let { seat -> presenter.setMuted(seat, v) }
                    muteAction.setVisible(!v)
                }

                moreAction.view?.setOnClickListener {
                    showRoomOptionMenus()
                }

                // With logging enabled, a tap replays onUserUpdated for the current user and
                // asserts that a session exists. A positive micQueueCount then opens the queue.
                directMsgAction.view?.setOnClickListener {
                    if (Logger.isEnabled()) {
                        onUserUpdated(UserSession.currentUser!!, true)
                    }
                    if (micQueueCount > 0) {
                        showMicQueue(micQueueCount)
                    }
                }

                followAction.setViewVisibility(false)
            }
        }

    }

    /**
     * This returns true for every id, including ids not listed. The follow callback ignores all of
     * its arguments.
     */
    override fun onRelationAction(actionId: Int, user: User): Boolean {
        when (actionId) {
            R.id.give -> roomView.showGiftPanel(getGiftList(), user)
            R.id.follow -> {
                getRelationManager().changeFollow(user) { _: User, _: Boolean, _: Boolean ->
                }
            }
            R.id.direct_msg -> openChat(user.id)
        }
        return true
    }

    /**
     * The ticket is built from the presenter's current room info and addressed to the invited
     * user.
     */
    private fun notifyUserToJoinRoom(user: User) {
        val room = presenter.roomInfo
        ActionMessages.giveRoomTicket(room, user)
    }

    /**
     * One Motion is built per receiver, each with the same sender, gift and count. showMotion runs
     * only when logging is enabled.
     */
    override fun onGiftSelected(receives: List<User>, gift: Gift, count: Int) {
        for (user in receives) {
            val motion = Motion().apply {
                sender = UserSession.currentUser
                receiver = user
                this.gift = gift
                this.count = count
            }
            if (Logger.isEnabled()) {
                showMotion(motion)
            }
            presenter.onUserJoined("", motion)
        }
    }

    /**
     * Nothing is shown without an activity fragment manager. targetUserIsAdmin comes from
     * isSeatOccupied on the user's id, and targetUserIsHost from equality with the room's host.
     */
    override fun showUser(user: User, seatCtl: SeatCtl?) {
        activity?.supportFragmentManager?.let {
            userInfoFragment.run {
                setEnv(user, "host", seatCtl)
                targetUserIsAdmin = presenter.isSeatOccupied(user.id)
                targetUserIsHost = presenter.roomInfo.host == user
                actionListener = this@MasterRoomCtrl
                show(it, "userInfo")
            }
        }
    }

    override fun onSeatClicked(ctrl: SeatCtl, view: SeatView) {
        super.onSeatClicked(ctrl, view)
        activity?.supportFragmentManager?.let {
            // When personState is 1 and the seat has a user, that user's card opens, but a tap on
            // the current user's own seat does nothing. Any other state opens the invite selector
            // on RoomV1 and the toggle sheet on other layouts.
            if (ctrl.personState == 1) {
                ctrl.user?.let { user ->
                    if (user == UserSession.currentUser) return
                    showUser(user, ctrl)
                }
            } else {
                if (roomView is RoomV1) {
                    showUserSelector()
                    return
                }
                val options = ArrayList<OptionItem>(2)
                // The label of item 0 follows accessState: 1 offers closing the mic and any other
                // value offers opening it. Item 1 does the same with muteState.
                if (ctrl.accessState == 1) {
                    options.add(OptionItem(0, ctx.getString(R.string.btn_close_mic), R.mipmap.ico_f_gbmw))
                } else {
                    options.add(OptionItem(0, ctx.getString(R.string.btn_open_mic), R.mipmap.ico_f_dkmw))
                }
                if (ctrl.muteState == 1) {
                    options.add(OptionItem(1, ctx.getString(R.string.mic_mute_voice_off), R.mipmap.ico_f_jmai))
                } else {
                    options.add(OptionItem(1, ctx.getString(R.string.mic_mute_voice_on), R.mipmap.ico_f_qxjmai))
                }
                BottomOptionsDialogFragment.Builder().apply {
                    setOptionItems(options)
                    setItemClicked { selected ->
                        when (selected) {
                            // The close button id is matched only so that it triggers neither
                            // toggle.
                            android.R.id.closeButton -> {
                            }
                            0 -> {
                                this@MasterRoomCtrl.view.showToast(options[0].text.toString())
                                // The toast repeats the chosen label. The request then passes the
                                // inverse of isOn on the seat's current state, so each choice
                                // flips it.
                                presenter.setSpeaking(ctrl, !isOn(ctrl.accessState))
                            }
                            1 -> {
                                this@MasterRoomCtrl.view.showToast(options[1].text.toString())
                                presenter.setMuted(ctrl, !isOn(ctrl.muteState))
                            }
                        }
                    }
                    show(it)
                }
            }
        }
    }

    override fun onCtrlAction(actionId: Int, user: User): Boolean {
        when (actionId) {
            R.id.down_live -> {
                // The seat is found by the user's sid. If the user holds no seat, nothing happens.
                roomView.findSeatWithUser(user.sid)?.let {
                    presenter.onSpeakerAdded(it)
                }
            }
            R.id.mute -> {
                // Like the sheet's item 1, this passes the inverse of isOn(muteState) for the
                // user's seat.
                roomView.findSeatWithUser(user.sid)?.let {
                    presenter.setMuted(it, !isOn(it.muteState))
                }
            }
            R.id.kick_out -> {
                presenter.onUserLeft(user)
            }
            R.id.set_admin -> {
                // Admin is toggled by inverting isSeatOccupied for the user's id, the same check
                // showUser uses to set targetUserIsAdmin.
                val enable = !presenter.isSeatOccupied(user.id)
                presenter.updateSeat(user.id, enable, false)
            }
        }
        return true
    }
}
