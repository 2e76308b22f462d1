/*
 * Builds a live-room screen with one host seat and one guest seat, a chat list, a bottom action
 * panel, a public text input and gift display. onCreateRootBinding inflates and stores binding,
 * and every other member reads views through it, so it must run first. initLayouts then creates
 * the gift layer and seat controllers, loads the window background, sets the status bar and wires
 * the input handlers; the seat lookups and allSeat depend on hostSeat, so they are usable only
 * after it. Seat lookups check hostSeat, which acts as index 0, before the guest list. The action
 * buttons are lazy and take hold of their views on first access.
 */
package bric.blueberry.live.ui.lives.views

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.LiveToolbarBinding as IncRoomBottomActionsBinding
import bric.blueberry.app.binding.ChatRoomBinding3 as LayoutChatRoom1Binding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import bric.blueberry.live.model.isUserWithId
import bric.blueberry.live.ui2.ScreenLayout as DividerHelper
import bric.blueberry.live.ui.lives.SeatCtl
import bric.blueberry.live.widgets.ResIconSwitcher
import com.jakewharton.rxbinding2.view.RxView
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.withAlpha
import org.jetbrains.anko.wrapContent
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable as SolidShapeDrawable
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.image.glide.target.WindowTarget
import xyz.welnolix.android.kt.closeKeyboard
import xyz.welnolix.android.kt.postDelay
import xyz.welnolix.android.kt.showKeyboard
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.TimeUnit

open class RoomV1(fragment: MajorFragment) : RoomView(fragment) {
    /**
     * The margin is computed once, on the first showJoiningUser call, from seatHost.top. If that
     * call comes before layout, top is 0 and the margin stays at minus twice dividerSize.
     */
    private val joinEffect: UserJoinEffect by lazy {
        UserJoinEffect(
            binding.container, FrameLayout.LayoutParams(
                wrapContent, wrapContent
            ).apply {
                topMargin = binding.seatHost.top - DividerHelper.dividerSize * 2
                gravity = Gravity.TOP or Gravity.LEFT
            })
    }

    /**
     * Two labels are passed in order: the tip_upmic text first, then the tip_downmic text.
     */
    override val upLiveAction: ActionBtn by lazy {
        TextSwitch(
            actionPanel.upToLive,
            actionPanel.upToLive.context.let {
                arrayOf<CharSequence>(
                    it.getString(R.string.tip_upmic), it.getString(R.string.tip_downmic)
                )
            })
    }

    override val muteAction: ActionBtn by lazy {
        SwitchImageView(
            actionPanel.mic, ResIconSwitcher(
                actionPanel.mic,
                R.mipmap.ic_room_mic_on,
                R.mipmap.ic_room_mic_off, setup = true
            )
        )
    }

    /**
     * The same icon is given for both states, so a state change leaves the direct-message icon
     * unchanged.
     */
    override val directMsgAction: ActionBtn by lazy {
        SwitchImageView(
            actionPanel.directMsg, ResIconSwitcher(
                actionPanel.directMsg,
                R.mipmap.ic_room_dm,
                R.mipmap.ic_room_dm, setup = true
            )
        )
    }

    /**
     * Both labels are the same string, so switching state keeps the same text.
     */
    override val publicMsgAction: ActionBtn by lazy {
        TextSwitch(
            actionPanel.publicMsg,
            actionPanel.publicMsg.context.let {
                arrayOf<CharSequence>(
                    it.getString(R.string.btn_public_msg),
                    it.getString(R.string.btn_public_msg)
                )
            })
    }

    override val moreAction: ActionBtn by lazy {
        ViewWrapper(binding.more)
    }

    override val giftAction: ActionBtn by lazy {
        // The gift icon is set as a side effect of the first access to giftAction.
        actionPanel.gift.imageResource = R.mipmap.ic_room_gift

        ViewWrapper(actionPanel.gift)
    }

    override val followAction: ActionBtn by lazy {
        ViewWrapper(binding.follow)
    }

    /**
     * These two buttons come from ActionBtn.create() and are not tied to any view in this layout.
     */
    override val roomAnnouce: ActionBtn = ActionBtn.create()
    override val micQueueAction: ActionBtn = ActionBtn.create()

    private val actionPanel: IncRoomBottomActionsBinding get() = binding.incActionPanel
    override val chatList: RecyclerView
        get() = binding.chatList

    /**
     * Builds a new list on every read, host first and then the guests, sized seats.size + 1. It
     * throws if read before initLayouts has set hostSeat.
     */
    override val allSeat: List<SeatCtl> get() =
        ArrayList<SeatCtl>(seats.size + 1).apply {
            add(hostSeat)
            addAll(seats)
        }

    override val rootView: ViewGroup
        get() = binding.container

    private var seats: List<SeatCtl> = emptyList()

    private lateinit var hostSeat: SeatCtl

    override fun onCreateRootBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewDataBinding? {
        binding = LayoutChatRoom1Binding.inflate(inflater, container, false)

        // Gives the promo timer a black background at alpha 0x66 with automatic corners.
        binding.promoTimer.background = SolidShapeDrawable(null, Color.BLACK.withAlpha(0x66)).apply {
            setAutoCorner(true)
        }

        return binding
    }

    lateinit var binding: LayoutChatRoom1Binding

    fun bind(parent: View) {
        run {
            // activity!! throws if the fragment is not attached. showGiftReceived needs giftLayer
            // set here.
            giftLayer = LocalGiftLayer(activity!!)
        }
    }

    private lateinit var giftViewAdapter: GiftLabelLayout.ViewAdapter

    lateinit var giftLayer: LocalGiftLayer
    override fun bindRatingMen(users: List<User>) {
        val clients = users.map { it.avatarUrl }
    }

    override fun fillSeatsInfo(seats: List<LiveSeat>) {
        // Only the first two seats are used. Given five, index 0 binds to hostSeat and index 1
        // binds to seats[0], and the rest are dropped.
        val dslots = if (seats.size > 2) seats.subList(0, 2) else seats

        dslots.forEachIndexed { index: Int, slot: LiveSeat ->
            when (index) {
                0 -> {
                    bindSeatInfo(slot, hostSeat)
                }
                else -> {
                    // the host occupies index 0, guest seats start at 1
                    val index = index - 1
                    // Guards against more incoming slots than guest controllers. It logs and
                    // returns, so any later slots are not bound.
                    if (index >= this.seats.size) {
                        if (Logger.isEnabled()) {
                            Logger.instance.warn("too many seat got. want: ${this.seats.size + 1}, got: ${dslots.size}")
                        }
                        return
                    }

                    bindSeatInfo(slot, this.seats[index])
                }
            }
        }
    }

    override fun initLayouts(root: View) {
        bind(root)

        binding.timer.visibility = View.GONE

        // Index 0 marks the host, matching findSeatByIndex, which returns hostSeat for 0 without
        // searching.
        binding.seatHost.seatIndex = 0
        binding.seat1.seatIndex = 1

        hostSeat = SeatCtl(binding.seatHost)
        this.seats = listOf(
            SeatCtl(binding.seat1))

        // Host and guest seats share the same click listener.
        hostSeat.view.setOnClickListener(seatClick)
        seats.forEach { it.view.setOnClickListener(seatClick) }

        (fragment.activity as? FragmentActivity)
            ?.window
            ?.let { win ->
                (AppDep.instance.glideRequests().loadResourceId(R.mipmap.bg_room_1))
                    .into(
                        WindowTarget(
                            win,
                            DividerHelper.screenWidth shr 1,
                            DividerHelper.screenHeight shr 1)
                    )

                // statusBarColor exists only from Lollipop on. The window gets a fixed opaque
                // colour, or 0 (fully transparent) when transparentStatusbar is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!transparentStatusbar) {
                        win.statusBarColor = 0xFF5D105E.toInt()
                    } else {
                        win.statusBarColor = 0
                    }
                }
            }

        // setupInputs starts with the input panel hidden and the action panel shown.
        setupInputs()

        val context = context
        // showGiftReceived adds labels to giftLabel, which lays them out through this adapter.
        giftViewAdapter = DefaultRoomGiftViewAdapter(context, binding.incGiftPanel.giftLabel)
        binding.incGiftPanel.giftLabel.viewAdapter = giftViewAdapter
    }

    override fun findSeatById(seatId: Int): SeatCtl? {
        // Checks the host first, then the first guest with a matching id. Returns null if none
        // match.
        return if (hostSeat.id == seatId) {
            hostSeat
        } else {
            seats.firstOrNull { it.id == seatId }
        }
    }

    override fun setPublicInputDisplay(show: Boolean) {
        if (show) {
            binding.inputPanel.visibility = View.VISIBLE
            // Focus and the keyboard are requested 180 ms after the panel becomes visible, not at
            // once. The input panel and action panel are always shown one at a time.
            binding.inputPanel.postDelay(180) {
                binding.publicInput.requestFocus()
                binding.publicInput.showKeyboard()
            }
            actionPanel.root.visibility = View.GONE
        } else {
            binding.publicInput.closeKeyboard()
            binding.inputPanel.visibility = View.GONE
            actionPanel.root.visibility = View.VISIBLE
        }
    }

    override fun setTitle(text: CharSequence) {
        binding.title.text = text
    }

    override fun fillRoomInfo(room: LiveRoom) {
        setTitle(room.displayName)

        // The id gets a fixed prefix, so roomId 1234 shows as "FM:1234".
        binding.roomId.text = "FM:${room.roomId}"

        // A null host or avatar URL shows the fallback image, and a failed load shows the error
        // image. Both use the same default drawable.
        AppDep.instance.glideRequests()
            .loadString(room.host?.avatarUrl)
            .apply {
                setErrorRes(R.drawable.ic_default_light)
                setFallbackRes(R.drawable.ic_default_light)
                setDontAnimate()
            }
            .into(binding.hostAvatar)
    }

    override fun bindSeatInfo(liveSeat: LiveSeat, seat: SeatCtl) {
        seat.bindSeat(liveSeat)

        // The occupied flag comes from the presenter for the seat user's id, which is null when
        // the seat has no user.
        seat.bindUser(liveSeat.user, presenter.isSeatOccupied(liveSeat.user?.id))
    }

    private fun SeatCtl.bindSeat(seat: LiveSeat) {
        this.seat = seat

        view.seatId = seat.id

        // The seat's isOpen and isMuted flags are mapped through toState into the controller's
        // access and mute states.
        seat.isOpen.let { locked ->
            accessState = locked.toState()
        }

        seat.isMuted.let { mute ->
            muteState = mute.toState()
        }
    }

    override fun findSeatByIndex(seatIndex: Int): SeatCtl? {
        // Index 0 is always the host. Other indexes return the first guest whose index matches, or
        // null.
        return if (seatIndex == 0) {
            hostSeat
        } else {
            seats.firstOrNull { it.index == seatIndex }
        }
    }

    override fun findSeatWithUser(userId: String): SeatCtl? {
        // isUserWithId is tested on the host before the guests. If no seat holds the user, the
        // result is null.
        return if (hostSeat.user.isUserWithId(userId)) {
            hostSeat
        } else {
            seats.firstOrNull { it.user.isUserWithId(userId) }
        }
    }

    override fun foreachSeats(block: (SeatCtl) -> Unit) {
        // The host is visited first, then the guests in list order.
        block(hostSeat)
        seats.forEach(block)
    }

    override fun showJoiningUser(user: User) {
        joinEffect.showJoin(user)
    }

    override fun showGiftReceived(gift: GiftMotion) {
        // Each gift is shown twice: as a label in the gift panel and in the overlay gift layer.
        binding.incGiftPanel.giftLabel.addViewWithTag(gift)
        giftLayer.add(gift)
    }

    private fun sendTextMessage () {
        val message = binding.publicInput.text.toString()
        // Only completely empty text is ignored. The text is not trimmed, so a single space is
        // still sent.
        if (message.isEmpty()) {
            return
        }
        // The draft is cleared and the panel closed only when the callback returns true. With no
        // callback set, or a false result, the text stays for another try.
        if (onPublichMessageSend?.invoke(message) == true) {
            binding.publicInput.setText(null)
            binding.publicInput.clearFocus()
            binding.publicInput.closeKeyboard()

            setPublicInputDisplay(false)
        }
    }

    private fun setupInputs() {
        setPublicInputDisplay(false)

        binding.incActionPanel.publicMsg.setOnClickListener {
            // Toggles the input panel based on whether it is visible right now.
            setPublicInputDisplay(!(binding.inputPanel.visibility == View.VISIBLE))
        }

        binding.send.setOnClickListener {
            sendTextMessage()
        }
        // Tapping the panel area outside the field discards the draft and closes the input.
        binding.inputPanel.setOnClickListener {
            binding.publicInput.setText(null)
            binding.publicInput.clearFocus()
            setPublicInputDisplay(false)
        }

        // Back-key presses are debounced by 300 ms, so repeated presses within that window close
        // the input once. The work is posted to the view because debounce delivers on a background
        // scheduler.
        RxView.keys(binding.publicInput) { it.keyCode == KeyEvent.KEYCODE_BACK && it.action == KeyEvent.ACTION_DOWN }
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeObservable { _ ->
                binding.publicInput.post {
                    binding.publicInput.setText(null)
                    binding.publicInput.clearFocus()
                    setPublicInputDisplay(false)
                }
            }

        // OR-ing adds the send action and keeps the existing IME options.
        binding.publicInput.imeOptions = binding.publicInput.imeOptions or EditorInfo.IME_ACTION_SEND
        // The listener returns true for every editor action, consuming all of them. Only the send
        // action sends the message.
        binding.publicInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendTextMessage()
            }
            true
        }

        // This listener only logs the new and old bottom edges and changes no state.
        binding.inputPanel.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (Logger.isEnabled()) Logger.instance.debug("on layout change $bottom $oldBottom")
        }
    }
}
