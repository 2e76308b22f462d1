/*
 * Receives Tencent IM messages and turns group messages for the current room into UI and presenter
 * updates, while other conversations are either ignored or removed. A group message is parsed into
 * a GroupMessage on the IO scheduler, dropped if it has no group data, then dispatched on the main
 * thread by its numeric groupType. Types 1 to 15 and 41 update the seats, the user list, the mic
 * queue, admin state, kick and exit alerts, gifts and mirror state through the presenter and its
 * room views. Any other type goes to handleSpecialMessage, which skips messages sent by the
 * current user. A main-thread coroutine scope and refreshJob together debounce mic queue
 * refreshes.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.model.AdminInfo
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.SeatUser
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User
import bric.blueberry.live.model.UserWallet
import bric.blueberry.live.model.message.group.GroupData
import bric.blueberry.live.model.message.group.GroupMessage
import bric.blueberry.live.model.message.group.SeqData
import bric.blueberry.live.model.message.group.TextPayload
import bric.blueberry.live.model.call.MirrorState
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.user.ConversationRx
import com.google.gson.reflect.TypeToken
import com.tencent.TIMMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * roomController and roomView are read from the presenter once, at construction, so later view
 * swaps on the presenter are not seen here.
 */
class LiveRoomMsgHandler(val presenter: LiveRoomPresenter3) {
    private val roomController = presenter.roomView
    private val roomView = roomController.seatsView

    fun onGroupMessage(groupMsg: TIMMessage) {
        val peerId = groupMsg.conversation.peer
        if (peerId == presenter.groupId) {
            // The Callable defers GroupMessage construction until subscription, so parsing runs on
            // the IO thread while the handlers below run on the main thread.
            Observable.fromCallable(GroupMessageCallable(groupMsg))
                    .subscribeOn(Schedulers.io())
                    .filter({ it.groupData != null })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable(onError = { }, onNext = { msg ->
                        if (Logger.LD) roomController.showNotice("msg type=[${msg.groupType}]", null)
                        if (msg.groupType in 200 until 50000) roomController.onGroupMessageReceived(msg)
                        try {
                            // Before this, types 200 through 49999 are also forwarded to
                            // onGroupMessageReceived; 300 is forwarded, but 50001 is not, because
                            // until excludes 50000. Handler exceptions are caught here and are
                            // only logged when Logger.LD is set.
                            handleIMMessage(msg)

                        } catch (e: Exception) {
                            if (Logger.LD) Logger.instance.error("handle group error", e)
                        }
                    })
            // Returning here keeps room messages out of the conversation removal below.
            return
        }
        // Messages from InfoProviderHolder's peer are left alone; any other peer's conversation is
        // removed.
        if (peerId == InfoProviderHolder.instance.peer) return

        scope.launch { ConversationRx.instance.removeConversation(peerId) }
    }

    /**
     * Holds the pending delayed refresh so that a newer event can cancel it.
     */
    private var refreshJob: Job? = null
    /**
     * Debounces mic queue refreshes: seat events at 0 s and 3 s cancel and restart the 5-second
     * delay, giving a single refresh at about 8 s.
     */
    private fun scheduleMicQueueRefresh(){
        refreshJob?.cancel()
        refreshJob = scope.launch{
            delay(5000)
            presenter.refreshMicQueue()
        }
    }
    /**
     * Main dispatcher with its own Job; launched work updates views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * A getter, so it always reads the presenter's current room, including after updateRoom.
     */
    private val room get() = presenter.room

    private fun handleIMMessage(msg: GroupMessage) {
        msg.groupData?.also {
            when (msg.groupType) {
                1 -> {
                    // Type 1 carries a User. For owners and admins, a change to another user also
                    // refills room info and the seat-based user list.
                    acknowledge(it, true)
                    it.getDataAs(User::class.java)?.also { user ->
                        roomController.onUserUpdated(user, true)
                        if (presenter.isOwnerOrAdmin && !SessionHolder.isSelf(user)) {
                            roomView.fillRoomInfo(room)
                            val seats = roomView.allSeat.map { i -> i.seat }
                            roomController.showUserList(seats.map(::SeatUser))
                        }

                        // Runs for every type-1 message that has a User, whatever the viewer's
                        // role.
                        presenter.refreshUserList()

                    }
                }

                // Type 2 rebinds one seat by index; seats not found locally are ignored.
                2 -> {
                    acknowledge(it, true)
                    it.getDataAs(LiveSeat::class.java)?.also { seat ->
                        roomView.findSeatByIndex(seat.index)?.also { actor ->
                            val prev = actor.user
                            roomView.bindSeatInfo(seat, actor)
                            actor.bindUser(seat.user, presenter.isOnSeat(
                                    seat.user?.id))
                            // prev is captured before binding, so this detects the current user
                            // being replaced on this seat, which then calls setAdminState(true).
                            if (prev != actor.user && SessionHolder.isSelf(prev)) {
                                presenter.setAdminState(true)
                            }

                            presenter.onSeatChanged(seat)
                        }
                    }
                }

                3 -> {
                    presenter.clearUserList()
                    acknowledge(it, true)
                }

                4 -> acknowledge(it, true)

                // Type 5 places a user on a seat; the current user goes through placeUser, others
                // are bound directly. Only this path schedules the debounced refresh.
                5 -> {
                    acknowledge(it, true)
                    it.getDataAs(LiveSeat::class.java)?.also { opSeat ->
                        opSeat.user?.also { user ->
                            roomView.findSeatByIndex(opSeat.index)?.also { actor ->
                                if (SessionHolder.isSelf(user)) presenter.placeUser(user, opSeat)
                                else actor.bindUser(user, presenter.isOnSeat(user.id))
                                scheduleMicQueueRefresh()
                            }
                        }
                    }
                }

                6 -> {
                    acknowledge(it, true)

                    // Type 6 falls back to a bare User built from uid only when uid is positive.
                    // With no user and uid 0, nothing is done, and no refresh is scheduled.
                    it.getDataAs(LiveSeat::class.java)?.also { closeSeat ->
                        var user = closeSeat.user

                        // Without a user object, fall back to the seat's uid
                        if (user == null) closeSeat.uid.takeIf { u -> u > 0 }?.also { uid ->
                            user = User().also { u ->
                                u.uid = uid
                            }
                        }

                        user?.also { u ->
                            if (SessionHolder.isSelf(u) && !presenter.isOwnerOrAdmin) {
                                // Read before clearMicQueue, so the denial notice depends on the
                                // state from before clearing.
                                val wasQueued = presenter.wasMicQueued()
                                presenter.clearMicQueue()
                                if (wasQueued) presenter.roomView.showNotice(SpannedBuilder().apply {
                                    appendColored(0xFFE53935.toInt(), AppDep.appc.context.getString(R.string.tip_mic_queue_denied))
                                }.build(), null)
                            }
                            scheduleMicQueueRefresh()
                        }
                    }
                }

                7 -> {
                    // Type 7 only alerts when the User is the current user; acknowledge is inside
                    // the null check, so it is skipped when the payload does not parse.
                    it.getDataAs(User::class.java)?.also { rUser ->

                        acknowledge(it, true)
                        if (SessionHolder.isSelf(rUser)) {
                            val tip = AppDep.appc.context.getString(R.string.alert_room_kicked)
                            roomController.showError(msg.groupType, tip)
                        }
                    }
                }

                8 -> {
                    acknowledge(it, true)
                }

                9 -> {
                    acknowledge(it, true)
                    // Type 9 shows the host-exited error only to viewers who are neither owner nor
                    // admin.
                    if (!presenter.isOwnerOrAdmin) {

                        val id = AppDep.appc.context.getString(R.string.msg_room_host_exited)
                        roomController.showError(9, id)
                    }
                }

                10 -> {
                }

                11 -> {
                    acknowledge(it, true)
                    // Type 11 shows the payload text as an error, tagged with the group type.
                    it.getDataAs(TextPayload::class.java)?.also { tp -> roomController.showError(msg.groupType, tp.text) }
                }

                12 -> {
                    acknowledge(it, true)
                    // Type 12: the current user's own Motion is only logged, while others are
                    // shown as room events. The user list refreshes in both cases.
                    it.getDataAs(Motion::class.java)?.also { notice ->
                        if (SessionHolder.isSelf(notice.sender)) {
                            if (Logger.LD) Logger.instance.debug("A gift from me")
                        } else {
                            roomController.onRoomEvent(notice)
                        }
                        presenter.refreshUserList()
                    }
                }

                13 -> {
                    acknowledge(it, true)
                    // Unlike types 5 and 6, this refreshes immediately without debouncing.
                    presenter.refreshMicQueue()
                }

                14 -> {
                    acknowledge(it, true)
                    it.getDataAs(AdminInfo::class.java)?.also { notice ->
                        if (notice.type != -1) {
                            val user = notice.admin
                            if (user != null && !user.invalid) {
                                presenter.updateAdmin(user.id, notice.isAdmin, true)
                                if (SessionHolder.isSelf(user.id)) notifyAdminChanged(notice.isAdmin)

                            }
                        }
                    }
                }

                15 -> {
                    acknowledge(it, true)
                    // Type 15 shows the deposit prompt only when the wallet belongs to the current
                    // user.
                    it.getDataAs(UserWallet::class.java)?.also { wallet ->
                        if (wallet.who != null && SessionHolder.isSelf(wallet.who)) {
                            showNotEnoughMoneyAlert()
                        }
                    }
                }
                41 -> {
                    // Type 41 updates mirror state without calling acknowledge.
                    it.getDataAs(MirrorState::class.java)?.also { mirrorState ->
                        presenter.updateMirror(mirrorState)
                    }
                }

                else -> handleSpecialMessage(msg)
            }
        }
    }

    fun showNotEnoughMoneyAlert() {
        val txt: CharSequence = AppDep.getString2(R.string.tip_reason_not_enogh_money)
        var i = 0
        // Formats the deposit message with ":" as its argument, then splits on ":" and inserts the
        // red reason after the first piece only. "A:B" becomes A, reason, B, and "A:B:C" becomes
        // A, reason, B, C, with the colons dropped.
        val uc: CharSequence = AppDep.appc.context.getString(R.string.msg_to_deposit, ":").split(":").let { arr ->
            if (arr.isNotEmpty()) SpannedBuilder().also { sb ->
                arr.forEach {
                    sb.append(it)
                    if (i++ < 1) sb.appendColored(0xFFF44336.toInt(), txt)
                }
            }.build() else txt
        }
        roomView.showDeposit(true, uc, true)
    }

    private fun notifyAdminChanged(add: Boolean) {
        val text = if (add) {
            AppDep.appc.context.getString(R.string.tip_become_admin)
        } else {
            AppDep.appc.context.getString(R.string.tip_admin_canceled)
        }

        // Blue when admin is granted, red when it is revoked.
        val color = if (add) 0xFF039BE5.toInt() else 0xFFE53935.toInt()

        presenter.roomView.showNotice(SpannedBuilder().apply {
            appendColored(color, text)
        }.build(), null)
    }

    private fun handleSpecialMessage(msg: GroupMessage) {
        if (msg.groupData == null) return
        val data: GroupData = msg.groupData!!
        // A sender that is not numeric becomes 0, which is then checked against the current user.
        val senderId = try {
            msg.msg.sender.toInt()

        } catch (e: NumberFormatException) {
            0
        }
        if (SessionHolder.isSelf(senderId)) {
            if (Logger.LD) Logger.instance.debug("Ignore my msg!")
        } else {
            when (msg.groupType) {
                50001 -> data.getDataAs(LiveRoom::class.java)?.also { r ->
                    presenter.updateRoom(r)
                    // Uses the room getter after updateRoom, so the refill shows the new room.
                    roomView.fillRoomInfo(room)
                }

                50002 -> {
                    // The TypeToken keeps the generic element type, so Gson builds LiveSeat
                    // objects rather than untyped maps.
                    val listType = object : TypeToken<List<LiveSeat>>() {}.type
                    data.getDataAsType<List<LiveSeat>>(listType)?.also { roomView.fillSeatsInfo(it) }
                }

                else -> {
                }
            }
        }
    }

    private fun acknowledge(data: SeqData, permission: Boolean) {
    }

    /**
     * Wraps GroupMessage construction so that fromCallable can run it on the subscribing
     * scheduler.
     */
    private class GroupMessageCallable(private val message: TIMMessage) : Callable<GroupMessage> {
        override fun call(): GroupMessage {
            if (Logger.LD) Logger.instance.debug("group -- from: ${message.sender} ")
            return GroupMessage(message)
        }
    }

}
