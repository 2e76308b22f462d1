/*
 * Builds and drives a room screen with one host seat, eight guest seats, a bottom action bar, a
 * public text input, a gift panel and an honor strip. onCreateRootBinding inflates the binding
 * that every other member reads, and initLayouts then numbers the seat views, builds the SeatCtl
 * objects, sets the window background and status bar, wires the input handlers and configures the
 * gift and honor views. Room data arrives through fillRoomInfo, fillSeatsInfo (which goes through
 * bindSeatInfo and bindSeat), showGiftReceived and bindRatingMen. Seat lookups and iteration check
 * hostSeat first and then the guests in order 1 to 8. Because hostSeat is lateinit and the lazy
 * actions read binding, both need inflation and initLayouts to have run first.
 */
package bric.blueberry.live.ui.lives.views

import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.LiveToolbarBinding as IncRoomBottomActionsBinding
import bric.blueberry.app.binding.ChatRoomBindingBase as LayoutChatRoom8Binding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import bric.blueberry.live.model.isUserWithId
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.lives.SeatCtl
import bric.blueberry.live.widgets.ToggleImages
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

class RoomV8(fragment: MajorFragment) : RoomView(fragment) {
    lateinit var  binding: LayoutChatRoom8Binding
    private lateinit var giftViewAdapter : GiftLabelLayout.ViewAdapter
    lateinit var  giftLayer: LocalGiftLayer

    /**
     * Re-read from binding on every access, so reading it before onCreateRootBinding throws
     * UninitializedPropertyAccessException.
     */
    private val actionPanel: IncRoomBottomActionsBinding get() = binding.incActionPanel

    /**
     * The first label is the up-mic tip and the second is the down-mic tip, read from the button's
     * own context on first access.
     */
    override val upLiveAction: ActionBtn by lazy {
        TextSwitch(actionPanel.upToLive, actionPanel.upToLive.context.run {
            arrayOf<CharSequence>(getString(R.string.tip_upmic), getString(R.string.tip_downmic))
        })
    }
    /**
     * Neither of these two is tied to a view in this class.
     */
    override val followAction: ActionBtn = ActionBtn.create()
    override val roomAnnouce: ActionBtn = ActionBtn.create()

    /**
     * The gift icon is set inside the lazy block, so it is applied only when giftAction is first
     * read.
     */
    override val giftAction: ActionBtn by lazy {
        actionPanel.gift.imageResource = R.mipmap.ic_room_gift
        ViewWrapper<ImageView>(actionPanel.gift)
    }

    override val micQueueAction: ActionBtn by lazy {
        TextSwitch(binding.micQueue,
                binding.micQueue.context.run {
                    // Both labels are the same string, so this switch shows the same text in
                    // either state.
                    arrayOf<CharSequence>(getString(R.string.btn_mic_queue), getString(R.string.btn_mic_queue))
                }
        )
    }

    override val moreAction: ActionBtn by lazy {
        ViewWrapper<ImageButton>(binding.more)
    }

    override val muteAction : ActionBtn by lazy {
        // Image 0 is mic-on and image 1 is mic-off.
        SwitchImageView(actionPanel.mic,
                ToggleImages(
                        actionPanel.mic,
                        intArrayOf(R.mipmap.ic_room_mic_on, R.mipmap.ic_room_mic_off),
                true
                )
        )
    }

    override val directMsgAction: ActionBtn by lazy {
        SwitchImageView(actionPanel.directMsg,
                ToggleImages(
                        actionPanel.directMsg,
                        intArrayOf(R.mipmap.ic_room_dm, R.mipmap.ic_room_dm),
                        true
                )
        )
    }

    override val publicMsgAction: ActionBtn by lazy {
        TextSwitch(actionPanel.publicMsg,
                actionPanel.publicMsg.context.run {
                    arrayOf<CharSequence>(getString(R.string.btn_public_msg), getString(R.string.btn_public_msg))

                }
        )
    }



    /**
     * Lazy, so the margin is measured on the first showJoiningUser call, after layout has given
     * the follow button a real bottom edge. The effect then sits under that edge plus one divider
     * height, pinned top-left.
     */
    private val joinEffect: UserJoinEffect by lazy {
        // TODO: 布局属性
        val lp = FrameLayout.LayoutParams(wrapContent, wrapContent)
        lp.topMargin = followAction.view!!.bottom + ScreenLayout.DividerHelper.dividerHeight()
        lp.gravity = Gravity.TOP or Gravity.LEFT
        UserJoinEffect(binding.container, lp)
    }

    /**
     * Stays empty until initLayouts fills it with the eight guest controllers.
     */
    private var seats : List<SeatCtl> = emptyList()
    private lateinit var hostSeat: SeatCtl

    override val chatList: RecyclerView get() = binding.chatList
    /**
     * Builds a new list on every call with the host first, so eight guests give a capacity and
     * size of 9.
     */
    override val allSeat: List<SeatCtl> get() = ArrayList<SeatCtl>(seats.size + 1).also {
        it.add(hostSeat)
        it.addAll(seats)
    }

    override val rootView: ViewGroup get() = binding.container


    /**
     * Called first in initLayouts, so giftLayer exists before showGiftReceived uses it.
     */
    fun bind(parent: View) {
        giftLayer = LocalGiftLayer(activity!!)
    }

    /**
     * Entry 0 binds the host and entry i binds guest i-1. With 10 entries and 8 guests, entries 0
     * to 8 are bound and entry 9 gives idx 8, which logs "want: 9, got: 10" and stops. With fewer
     * entries, the guests that are not reached keep their earlier data.
     */
    override fun fillSeatsInfo(seats: List<LiveSeat>) {
        (0 until seats.size).forEach {
            val seat = seats[it]
            if(it == 0) bindSeatInfo(seat, hostSeat)
            else {
                val idx = it - 1
                if(idx >= this.seats.size) {
                    if(Logger.isEnabled()) {
                        Logger.defaultLogger.warn("too many seat got. want: ${this.seats.size + 1}, got: ${seats.size}")
                    }
                    // This is a non-local return from the inline forEach, so it ends fillSeatsInfo
                    // itself and not just this one entry.
                    return
                }
                val target = this.seats[idx]
                bindSeatInfo(seat, target)
            }
        }
    }

    override fun initLayouts(root: View) {
        bind(root)

        // Seat index 0 is the host and 1 to 8 are the guests, matching the order fillSeatsInfo and
        // findSeatByIndex use. They are set before the SeatCtl instances are built.
        binding.seatHost.seatIndex = 0
        binding.seat1.seatIndex = 1
        binding.seat2.seatIndex = 2
        binding.seat3.seatIndex = 3
        binding.seat4.seatIndex = 4
        binding.seat5.seatIndex = 5
        binding.seat6.seatIndex = 6
        binding.seat7.seatIndex = 7
        binding.seat8.seatIndex = 8

        // Only the guests get a default seat image; the host is built with a single false flag.
        hostSeat = SeatCtl(binding.seatHost, false)
        // TODO: 这个 defaultAvatar 属性可以考虑移到 SeatCtl 里维护
        seats = listOf(
                SeatCtl(binding.seat1, null, R.mipmap.ic_seat_1),
                SeatCtl(binding.seat2, null, R.mipmap.ic_seat_2),
                SeatCtl(binding.seat3, null, R.mipmap.ic_seat_3),
                SeatCtl(binding.seat4, null, R.mipmap.ic_seat_4),
                SeatCtl(binding.seat5, null, R.mipmap.ic_seat_5),
                SeatCtl(binding.seat6, null, R.mipmap.ic_seat_6),
                SeatCtl(binding.seat7, null, R.mipmap.ic_seat_7),
                SeatCtl(binding.seat8, null, R.mipmap.ic_seat_8)
        )

        // The host's title is hidden, and all nine seat views share one seatClick handler.
        hostSeat.view.titleView.visibility = View.GONE
        hostSeat.view.setOnClickListener(seatClick)
        seats.forEach { it.view.setOnClickListener(seatClick) }

        (fragment.activity as? FragmentActivity)?.window?.also {
            // The background is decoded at half the screen size in each direction, e.g. 1080x1920
            // becomes 540x960. When the activity or window is missing, the background and status
            // bar are skipped.
            val glide = AppDep.appc2.glide().load(R.mipmap.bg_room_8)
            val width = ScreenLayout.DividerHelper.screenWidth() shr 1
            val height = ScreenLayout.DividerHelper.screenHeight() shr 1
            glide.into(WindowTarget(it, width, height))
            // statusBarColor exists only from API 21. A color of 0 makes the bar fully
            // transparent; otherwise an opaque ARGB color is used.
            if(Build.VERSION.SDK_INT >= 21) {
                if(!transparentStatusbar) {
                    it.statusBarColor = 0xffe456ea.toInt()
                }
                else it.statusBarColor = 0
            }
        }


        // Setup Inputs, Todo: 输入事件摘出来去, 关联接口
        setupInputs()

        // GiftPanel
        giftViewAdapter = DefaultRoomGiftViewAdapter(context, binding.incGiftPanel.giftLabel)
        // showGiftReceived adds labels through this adapter.
        binding.incGiftPanel.giftLabel.viewAdapter = giftViewAdapter


        // honor
        with(binding.honor) {
            showKing = false
            kingOffset = context.dip(6)
            showFrame = false
            itemBoundSize = context.dip(28)
            itemDivider = context.dip(3)
            drawReverse = true
        }
        // If onHonorClicked is null, the click is ignored.
        binding.honorPanel.setOnClickListener {
            onHonorClicked?.invoke(it)
        }
    }

    // input messages
    private fun sendTextMessage() {
        // Only an empty string is skipped; whitespace-only text is still handed to the callback.
        val text = binding.publicInput.text.toString()
        if(text.isEmpty()) {
            return
        }
        // A missing callback counts as failure. On failure the text and panel stay as they are, so
        // the user can retry.
        val r = onPublichMessageSend?.invoke(text) ?: false
        if(r) {
            binding.publicInput.setText(null)
            binding.publicInput.clearFocus()
            binding.publicInput.closeKeyboard()
            setPublicInputDisplay(false)
        }
    }

    private fun setupInputs() {
        // Starts hidden, so the action bar is what first shows.
        setPublicInputDisplay(false)

        actionPanel.publicMsg.setOnClickListener {
            setPublicInputDisplay(binding.inputPanel.visibility != View.VISIBLE)
        }

        binding.send.setOnClickListener {
            sendTextMessage()
        }

        // A tap on the panel itself discards the draft and closes it; the send button handles its
        // own taps.
        binding.inputPanel.setOnClickListener {
            binding.publicInput.setText(null)
            binding.publicInput.clearFocus()
            setPublicInputDisplay(false)
        }

        // back key closes the input
        RxView.keys(binding.publicInput) {
                e -> e.keyCode == KeyEvent.KEYCODE_BACK && e.action == KeyEvent.ACTION_DOWN
        }.debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeObservable(onNext = {
            binding.publicInput.setText(null)
            binding.publicInput.clearFocus()
            setPublicInputDisplay(false)
        })


        // SEND is ORed in so any flags already set are kept.
        binding.publicInput.imeOptions = binding.publicInput.imeOptions or EditorInfo.IME_ACTION_SEND
        binding.publicInput.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEND) {
                sendTextMessage()
            }
            // Returning true consumes every editor action, but only SEND sends.
            true
        }

        binding.inputPanel.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if(Logger.isEnabled()) {
                    Logger.defaultLogger.debug("on layout change $bottom $oldBottom")
                }
            }
        })

    }


    override fun findSeatById(seatId: Int): SeatCtl? {
        if(hostSeat.id == seatId) return hostSeat
        if(seats.isEmpty()) return null
        return seats.firstOrNull {
            it.id == seatId
        }
    }

    override fun setPublicInputDisplay(show : Boolean) {
        if(show) {
            binding.inputPanel.visibility = View.VISIBLE
            // Focus and keyboard wait 180 ms so the panel is visible first. Hiding the action bar
            // keeps only one bottom bar on screen.
            binding.inputPanel.postDelay(180) {
                binding.publicInput.requestFocus()
                binding.publicInput.showKeyboard()
            }
            actionPanel.root.visibility = View.GONE

        }
        else {
            // The keyboard is closed while the input is still shown, then the panel is swapped
            // back for the action bar.
            binding.publicInput.closeKeyboard()
            binding.inputPanel.visibility = View.GONE
            actionPanel.root.visibility = View.VISIBLE
        }
    }

    override fun setTitle(text: CharSequence) {
        binding.title.text = text
    }

    override fun fillRoomInfo(room: LiveRoom) {
        setTitle(room.name)
        binding.roomId.text = context.getString(R.string.room_with_id_fm, room.roomId.toString())

        // The online count text is cleared here and is not refilled by this method.
        binding.onlines.text = null

        // The original background is wrapped once. On the next call the CountDotDrawable is found
        // and only its count changes, so wrappers never nest.
        var ctb = binding.incAnalyse.roomOrder.background
        if(ctb !is CountDotDrawable) {
            ctb = CountDotDrawable(context, ctb).also {
                binding.incAnalyse.roomOrder.background = it
            }
        }
        (ctb as CountDotDrawable).count = room.orderCount
        binding.incAnalyse.charms.text = room.totalIncome.toString()
        binding.honorCount.text = room.onlineUserCount.toString()
    }

    /**
     * Maps each boolean to a bit flag: open gives accessState 1 and closed gives 0; muted gives
     * muteState 1 and unmuted gives 0.
     */
    private fun bindSeat(seat: SeatCtl, liveSeat: LiveSeat) {
        seat.seat = liveSeat
        seat.view.seatId = liveSeat.id

        var state = 0
        var toState = liveSeat.isOpen
        if(toState) state = state or 1
        seat.accessState = state

        state = 0
        toState = liveSeat.isMuted
        if(toState) state = state or 1
        seat.muteState = state
    }

    override fun bindSeatInfo(liveSeat: LiveSeat, seat: SeatCtl) {
        bindSeat(seat, liveSeat)
        // The user may be null, and the presenter is then asked with a null id.
        seat.bindUser(liveSeat.user, presenter.isSeatOccupied(liveSeat.user?.id))
    }

    /**
     * Index 0 returns the host without checking its stored index. Guests match by the index set in
     * initLayouts, so 3 finds seat3 and anything outside 0 to 8 gives null.
     */
    override fun findSeatByIndex(seatIndex: Int): SeatCtl? {
        if(seatIndex == 0) {
            return hostSeat
        }
        if(seats.isEmpty()) return null
        return seats.firstOrNull {
            it.index == seatIndex
        }
    }

    override fun findSeatWithUser(userId: String): SeatCtl? {
        // Checks the host before the guests, so a user found in both places resolves to the host.
        if(hostSeat.user.isUserWithId(userId)) {
            return hostSeat
        }
        if(seats.isEmpty()) return null
        return seats.firstOrNull {
            it.user.isUserWithId(userId)
        }
    }

    /**
     * Same host-then-guests order as allSeat, but without building a list.
     */
    override fun foreachSeats(block: (SeatCtl) -> Unit) {
        block(hostSeat)
        seats.forEach {
            block(it)
        }
    }


    override fun showJoiningUser(user: User) {
        joinEffect.showJoin(user)
    }


    /**
     * Each gift goes both to the label panel and to giftLayer.
     */
    override fun showGiftReceived(gift: GiftMotion) {
        binding.incGiftPanel.giftLabel.addViewWithTag(gift)
        giftLayer.add(gift)
    }

    override fun bindRatingMen(users: List<User>) {
        // Avatar URLs keep the same order as users.
        val avatars = users.map {
            it.avatarUrl
        }
        binding.honor.setUrls(avatars, false)
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        // Inflated without attaching to the container. binding is set before it is returned, which
        // every other member depends on.
        binding = LayoutChatRoom8Binding.inflate(inflater, container, false)
        return binding
    }

}
