/*
 * Drives a live-room screen with one host seat, four guest seats, a bottom action bar, a public
 * text input, gift labels and a row of ranking avatars. Each view access goes through the binding
 * that onCreateRootBinding creates, so that call has to come first. initLayouts then creates the
 * seat controllers, styles the window and wires the inputs. After that, the fill and show methods
 * push room, seat, user and gift data into the views. The lazy action buttons and the seat lookups
 * all read state set up by these two calls.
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
import bric.blueberry.app.binding.ChatRoomBinding4 as LayoutChatRoom4Binding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import bric.blueberry.live.model.isUserWithId
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.lives.SeatCtl
import bric.blueberry.live.ui.lives.views.SwitchImageView as IconActionBtn
import bric.blueberry.live.ui.lives.views.TextSwitch as TextActionBtn
import bric.blueberry.live.ui.lives.views.ViewWrapper as ViewActionBtn
import bric.blueberry.live.widgets.IconSwitcher
import bric.blueberry.live.widgets.drawable.CountDotDrawable
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.wrapContent
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.image.glide.target.WindowTarget
import xyz.welnolix.android.kt.closeKeyboard
import xyz.welnolix.android.kt.postDelay
import xyz.welnolix.android.kt.showKeyboard
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.TimeUnit

class RoomV4(fragment: MajorFragment) : RoomView(fragment) {

    lateinit var binding: LayoutChatRoom4Binding

    /**
     * Stores the inflated binding in the lateinit field that every view getter and lazy button
     * reads, so nothing may touch those before this runs.
     */
    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = LayoutChatRoom4Binding.inflate(inflater, container, false)
        return binding
    }

    override val chatList: RecyclerView get() = binding.chatList

    override val rootView: ViewGroup get() = binding.container

    private val actionPanel: IncRoomBottomActionsBinding get() = binding.incActionPanel

    /**
     * The top margin is read from chatList once, on first use, so the chat list must already be
     * laid out by then; for example, a list top of 300 px with a 60 px status bar gives a 240 px
     * margin.
     */
    private val joinEffect: UserJoinEffect by lazy {
        val lp = FrameLayout.LayoutParams(wrapContent, wrapContent)
        lp.topMargin = chatList.top - ScreenLayout.statusBarHeight
        lp.gravity = Gravity.TOP or Gravity.LEFT
        UserJoinEffect(binding.container, lp)
    }

    /**
     * The two labels are the texts for the button's two states, up-to-mic and down-from-mic.
     */
    override val upLiveAction: ActionBtn by lazy {
        TextActionBtn(actionPanel.upToLive, actionPanel.upToLive.context.run {
            arrayOf<CharSequence>(getString(R.string.tip_upmic), getString(R.string.tip_downmic))
        })
    }

    override val muteAction: ActionBtn by lazy {
        val mic = actionPanel.mic
        IconActionBtn(mic, IconSwitcher(mic, intArrayOf(R.mipmap.ic_room_mic_on, R.mipmap.ic_room_mic_off), true))
    }

    /**
     * Both states use the same icon, so switching state leaves the image unchanged.
     */
    override val directMsgAction: ActionBtn by lazy {
        val directMsg = actionPanel.directMsg
        IconActionBtn(directMsg, IconSwitcher(directMsg, intArrayOf(R.mipmap.ic_room_dm, R.mipmap.ic_room_dm), true))
    }

    override val publicMsgAction: ActionBtn by lazy {
        val button = actionPanel.publicMsg
        TextActionBtn(button, button.context.run {
            arrayOf<CharSequence>(getString(R.string.btn_public_msg), getString(R.string.btn_public_msg))
        })
    }

    override val moreAction: ActionBtn by lazy {
        ViewActionBtn(binding.more)
    }

    override val giftAction: ActionBtn by lazy {
        // The gift icon is set only when this button is first accessed.
        actionPanel.gift.imageResource = R.mipmap.ic_room_gift
        ViewActionBtn(actionPanel.gift)
    }

    override val roomAnnouce: ActionBtn = ActionBtn.empty()

    override val followAction: ActionBtn by lazy {
        ViewActionBtn(binding.follow)
    }

    override val micQueueAction: ActionBtn by lazy {
        TextActionBtn(binding.micQueue, binding.micQueue.context.run {
            arrayOf<CharSequence>(getString(R.string.btn_mic_queue), getString(R.string.btn_mic_queue))
        })
    }

    lateinit var giftLayer: LocalGiftLayer

    /**
     * Creates the gift layer from the fragment's activity; the !! throws if the fragment is not
     * attached, and showGiftReceived needs this layer to exist.
     */
    fun bind(parent: View) {
        giftLayer = LocalGiftLayer(activity!!)
    }

    private lateinit var giftViewAdapter: GiftLabelLayout.ViewAdapter
    private lateinit var hostSeat: SeatCtl
    private var seats: List<SeatCtl> = emptyList()

    /**
     * Builds a new list on every call, host first, so its size is always seats.size + 1.
     */
    override val allSeat: List<SeatCtl> get() {
        val allSeats = ArrayList<SeatCtl>(seats.size + 1)
        allSeats.add(hostSeat)
        allSeats.addAll(seats)
        return allSeats
    }

    /**
     * Index 0 always resolves to the host without checking its stored index; guests are matched by
     * their SeatCtl index and null comes back when none matches.
     */
    override fun findSeatByIndex(seatIndex: Int): SeatCtl? {
        if (seatIndex == 0) return hostSeat
        if (seats.isEmpty()) return null
        return seats.firstOrNull { it.index == seatIndex }
    }

    /**
     * hostSeat is lateinit, so this and the other lookups throw if called before initLayouts has
     * run.
     */
    override fun findSeatById(seatId: Int): SeatCtl? {
        if (hostSeat.id == seatId) return hostSeat
        if (seats.isEmpty()) return null
        return seats.firstOrNull { it.id == seatId }
    }

    override fun findSeatWithUser(userId: String): SeatCtl? {
        if (hostSeat.user isUserWithId userId) return hostSeat
        if (seats.isEmpty()) return null
        return seats.firstOrNull { it.user isUserWithId userId }
    }

    override fun foreachSeats(block: (seat: SeatCtl) -> Unit) {
        block(hostSeat)
        for (seat in seats) block(seat)
    }

    /**
     * Position 0 of the incoming list goes to the host and position i to guest slot i - 1. With 6
     * entries and 4 guest slots, position 5 gives slotIndex 4 >= 4, so the method logs "want: 5,
     * got: 6" and stops, leaving that entry unbound.
     */
    override fun fillSeatsInfo(seats: List<LiveSeat>) {
        for (index in 0 until seats.size) {
            val seat = seats[index]
            if (index == 0) bindSeatInfo(seat, hostSeat)
            else {
                // the first state belongs to the host, the rest to the guest seats
                val slotIndex = index - 1
                val slotSize = this.seats.size
                val states = seats.size
                if (slotIndex >= slotSize) {
                    if (Logger.isEnabled())
                        Logger.instance().warn("too many seat got. want: ${slotSize + 1}, got: $states")
                    return
                }
                bindSeatInfo(seat, this.seats[slotIndex])
            }
        }
    }

    /**
     * Maps the seat model onto controller states: accessState 0 means locked and 1 open, muteState
     * 1 means muted and 0 unmuted.
     */
    private fun SeatCtl.bindSeat(seat: LiveSeat) {
        this.seat = seat
        view.seatId = seat.id
        val lock = !seat.isOpen
        accessState = if (lock) 0 else 1
        val mute = seat.isMuted
        muteState = if (mute) 1 else 0
    }

    /**
     * Binds the seat state before the user, and the presenter decides whether that user counts as
     * occupying the seat.
     */
    override fun bindSeatInfo(liveSeat: LiveSeat, seat: SeatCtl) {
        seat.bindSeat(liveSeat)
        seat.bindUser(liveSeat.user, presenter.isSeatOccupied(liveSeat.user?.id))
    }

    override fun initLayouts(root: View) {
        bind(root)

        // These indices match findSeatByIndex, where 0 is the host.
        binding.seatHost.seatIndex = 0
        binding.seat1.seatIndex = 1
        binding.seat2.seatIndex = 2
        binding.seat3.seatIndex = 3
        binding.seat4.seatIndex = 4

        // Guest seats 1 and 2 share one label and seats 3 and 4 share another.
        hostSeat = SeatCtl(binding.seatHost, false)
        val names = context
        seats = listOf(
                SeatCtl(binding.seat1, names.getString(R.string.v4_set_name_1), icon = 0),
                SeatCtl(binding.seat2, names.getString(R.string.v4_set_name_1), icon = 0),
                SeatCtl(binding.seat3, names.getString(R.string.v4_set_name_2), icon = 0),
                SeatCtl(binding.seat4, names.getString(R.string.v4_set_name_2), icon = 0)
        )

        // One shared listener handles taps on all five seats.
        hostSeat.view.setOnClickListener(seatClick)
        for (seat in seats) seat.view.setOnClickListener(seatClick)
        (fragment.activity as? FragmentActivity)?.window?.let { window ->
            // glide to background
            AppDep.instance().imageFactory()
                    .load(R.mipmap.bg_room_4)
                    .into(WindowTarget(window, ScreenLayout.screenWidth shr 1, ScreenLayout.screenHeight shr 1))
            // Window.statusBarColor only exists from API 21, so older devices keep their default
            // bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (transparentStatusbar)
                    window.statusBarColor = Color.TRANSPARENT
                else
                    window.statusBarColor = 0xFF32263E.toInt()
            }
        }

        setupInputs()

        // The adapter must be attached before showGiftReceived adds labels.
        giftViewAdapter = DefaultRoomGiftViewAdapter(context, binding.incGiftPanel.giftLabel)
        binding.incGiftPanel.giftLabel.viewAdapter = giftViewAdapter

        // The ranking row draws in reverse with 28 dp items and 3 dp gaps, with no crown or frame
        // shown.
        binding.honor.showKing = false
        binding.honor.kingOffset = binding.honor.context.dip(6)
        binding.honor.showFrame = false
        binding.honor.itemBoundSize = binding.honor.context.dip(28)
        binding.honor.itemDivider = binding.honor.context.dip(3)
        binding.honor.drawReverse = true
        binding.honorPanel.setOnClickListener { onHonorClicked?.invoke(it) }
    }

    /**
     * The input starts hidden. The public-message button toggles it, and tapping the panel
     * backdrop or pressing back clears the text and hides it.
     */
    private fun setupInputs() {
        setPublicInputDisplay(false)
        with(binding) {
            incActionPanel.publicMsg.setOnClickListener {
                setPublicInputDisplay(inputPanel.visibility != View.VISIBLE)
            }
            send.setOnClickListener { sendTextMessage() }
            inputPanel.setOnClickListener {
                publicInput.setText(null)
                publicInput.clearFocus()
                setPublicInputDisplay(false)
            }
            // Only back-key down events pass the filter. The 300 ms debounce folds repeated
            // presses into one hide, and results are observed on the main thread because views are
            // changed.
            RxView.keys(publicInput) { it.keyCode == KeyEvent.KEYCODE_BACK && it.action == KeyEvent.ACTION_DOWN }
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable {
                        publicInput.setText(null)
                        publicInput.clearFocus()
                        setPublicInputDisplay(false)
                    }
            // Adds the send action to the existing IME options rather than replacing them.
            publicInput.imeOptions = publicInput.imeOptions or EditorInfo.IME_ACTION_SEND
            // Returning true consumes every editor action, including ones other than send.
            publicInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) sendTextMessage()
                true
            }
            // This listener only logs the panel's new and old bottom edges.
            inputPanel.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (Logger.isEnabled()) Logger.instance().debug("on layout change $bottom $oldBottom")
            }
        }
    }

    /**
     * Showing hides the action bar and waits 180 ms before focusing and opening the keyboard,
     * giving the now-visible panel time to lay out. Hiding closes the keyboard first and brings
     * the action bar back.
     */
    override fun setPublicInputDisplay(show: Boolean) {
        if (show) {
            binding.inputPanel.visibility = View.VISIBLE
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

    /**
     * Blank input is ignored. If no callback is set, or the callback returns false, the text and
     * panel stay as they are so the user can retry. Only a true result clears and hides the input.
     */
    private fun sendTextMessage() {
        val inputData: CharSequence = binding.publicInput.text.toString()
        if (inputData.isEmpty()) return
        val sent = onPublichMessageSend?.invoke(inputData.toString()) ?: false
        if (sent) {
            with(binding) {
                publicInput.setText(null)
                publicInput.clearFocus()
                publicInput.closeKeyboard()
            }
            setPublicInputDisplay(false)
        }
    }

    override fun setTitle(text: CharSequence) {
        binding.title.text = text
    }

    /**
     * The order badge's current background is wrapped in a CountDotDrawable the first time only;
     * later calls reuse that drawable and just update its count.
     */
    override fun fillRoomInfo(room: LiveRoom) {
        setTitle(room.displayName)
        binding.roomId.text = context.getString(R.string.room_with_id_fm, room.roomId.toString())
        val order = binding.incAnalyse.roomOrder
        var dot = order.background
        if (dot !is CountDotDrawable) {
            dot = CountDotDrawable(context, dot)
            order.background = dot
        }
        dot.count = room.orderCount
        binding.incAnalyse.charms.text = room.totalIncome.toString()
        binding.honorCount.text = room.onlineUserCount.toString()
        binding.hostName.text = room.host?.name
    }

    override fun showJoiningUser(user: User) {
        // The first call creates the join effect, which reads chatList's position at that moment.
        joinEffect.showJoin(user)
    }

    override fun showGiftReceived(gift: GiftMotion) {
        // Each gift goes both to the label list and to the full-screen gift layer.
        binding.incGiftPanel.giftLabel.addViewWithTag(gift)
        giftLayer.add(gift)
    }

    override fun bindRatingMen(users: List<User>) {
        // Only avatar URLs are passed on, in the list's order.
        binding.honor.setUrls(users.map { it.avatarUrl }, false)
    }
}
