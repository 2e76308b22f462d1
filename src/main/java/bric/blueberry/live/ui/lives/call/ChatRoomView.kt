/*
 * Drives a two-seat room screen with one host seat and one opposite seat. It also runs the text
 * input panel, the bottom action buttons, gift display and selection, and the opposite user's
 * title bar. onCreateRootBinding must run before initLayouts, because every view access goes
 * through the lateinit binding. initLayouts creates hostSeat and seats, which the seat lookups,
 * allSeat and foreachSeats read. Seat data flows from fillSeatsInfo through bindSeatInfo into each
 * SeatCtl. Gift choices flow back from giftPanel2 through onGiftSelected, and typed text goes out
 * through onPublichMessageSend.
 */
package bric.blueberry.live.ui.lives.call

import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.LiveToolbarBinding as IncRoomBottomActionsBinding
import bric.blueberry.app.binding.ChatRoomBinding2 as LayoutChatRoomVBinding
import bric.blueberry.live.AppDep as LiveApp
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import bric.blueberry.live.model.isUserWithId
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.repo.res.GiftManager
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui2.ScreenLayout as ScreenMetrics
import bric.blueberry.live.ui.lives.SeatCtl
import bric.blueberry.live.ui.lives.SeatView
import bric.blueberry.live.ui.lives.injection.ctrl.ChatVFragment
import bric.blueberry.live.ui.lives.views.ActionBtn
import bric.blueberry.live.ui.lives.views.DefaultRoomGiftViewAdapter
import bric.blueberry.live.ui.lives.views.GiftLabelLayout
import bric.blueberry.live.ui.lives.views.GiftSelectFragment2
import bric.blueberry.live.ui.lives.views.LocalGiftLayer
import bric.blueberry.live.ui.lives.views.OnGiftSelectedCallback
import bric.blueberry.live.ui.lives.views.RoomView
import bric.blueberry.live.ui.lives.views.SwitchImageView
import bric.blueberry.live.ui.lives.views.TextSwitch
import bric.blueberry.live.ui.lives.views.ViewWrapper
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.widgets.IconStateHelper
import com.bumptech.glide.load.MultiTransformation
import com.jakewharton.rxbinding2.view.RxView
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.withAlpha
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.wasabeef.glide.transformations.BlurTransformation
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable as ShapeBackground
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.image.glide.GlideRequest
import xyz.welnolix.android.image.glide.GlideRequestOptions
import xyz.welnolix.android.image.glide.target.WindowTarget
import xyz.welnolix.android.kt.closeKeyboard
import xyz.welnolix.android.kt.postDelay
import xyz.welnolix.android.kt.showKeyboard
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.TimeUnit

/**
 * Implements OnGiftSelectedCallback so it can hand itself to giftPanel2.setup and forward the
 * selection.
 */
class ChatRoomView(val view: MajorFragment) : RoomView(view), OnGiftSelectedCallback {

    /**
     * Holds the non-host seats. It is empty until initLayouts, which sets exactly one seat, backed
     * by seat1Ph.
     */
    private var seats: List<SeatCtl> = emptyList()
    /**
     * Reading this before initLayouts throws UninitializedPropertyAccessException, and every seat
     * lookup reads it first.
     */
    private lateinit var hostSeat: SeatCtl
    lateinit var binding: LayoutChatRoomVBinding

    private val userPresenter by lazy { UserPresenter(view) }

    /**
     * One panel instance is built with the view and reused by every showGiftPanel call.
     */
    private val giftPanel2: GiftSelectFragment2 = GiftSelectFragment2().apply { setInPlaceDeposit(true) }

    override val micQueueAction: ActionBtn = ActionBtn.empty()
    override val roomAnnouce: ActionBtn = ActionBtn.empty()

    /**
     * Builds a fresh list on each read, with the host first. After initLayouts this is [hostSeat,
     * seats[0]], size 2.
     */
    override val allSeat: List<SeatCtl> get() {
        val r = ArrayList<SeatCtl>(seats.size + 1)
        r += hostSeat
        r += seats
        return r
    }

    override lateinit var fromTrace: FromTrace

    lateinit var giftLayer: LocalGiftLayer

    override lateinit var chatList: RecyclerView

    private lateinit var giftViewAdapter: GiftLabelLayout.ViewAdapter

    // 针对单一对象
    private var oppositeUser: User? = null

    override val rootView: ViewGroup
        get() = binding.container

    /**
     * Lists longer than two are cut to their first two entries and re-entered, so 3 seats recurse
     * once with size 2. Index 0 binds the host and index 1 binds seats[0]. The warning branch
     * returns before onMicPrepared, but j never exceeds 0 while seats holds one entry.
     */
    override fun fillSeatsInfo(seats: List<LiveSeat>) {
        if (seats.size > 2) {
            return fillSeatsInfo(seats.subList(0, 2))
        }
        seats.forEachIndexed { i, seat0 ->
            if (i == 0) { // first is host.
                bindSeatInfo(seat0, hostSeat)
            } else {
                val j = i - 1
                if (j >= this.seats.size) {
                    if (Logger.isEnabled()) {
                        Logger.instance.warn("too many seat got. want: ${this.seats.size + 1}, got: ${seats.size}")
                    }
                    return
                }
                val seat = this.seats[j]
                bindSeatInfo(seat0, seat)
            }
        }
        (view as? ChatVFragment)?.onMicPrepared()
    }

    override var onSeatClicked: ((SeatCtl, SeatView) -> Unit)? = null

    /**
     * Calls block for the host, then for seats[0]. That index throws if seats is still empty.
     */
    override fun foreachSeats(block: (SeatCtl) -> Unit) {
        block(hostSeat)
        block(seats[0])
    }

    /**
     * Showing makes the panel visible, hides the action bar, and requests focus and the keyboard
     * 180 ms later. Hiding closes the keyboard before the panel is set to GONE.
     */
    override fun setPublicInputDisplay(show: Boolean) {
        if (show) {
            binding.inputPanel.visibility = View.VISIBLE
            binding.inputPanel.postDelay(180L) {
                binding.inputPanel.requestFocus()
                binding.inputPanel.showKeyboard()
            }
            actionPanel.root.visibility = View.GONE
        } else {
            binding.inputPanel.closeKeyboard()
            binding.inputPanel.visibility = View.GONE
            actionPanel.root.visibility = View.VISIBLE
        }
    }

    /**
     * Showing loads the user and blurs the avatar into the first ImageView child of videoPh. It
     * throws NoSuchElementException inside onNext if there is none, and it never sets videoPh
     * visible itself. Only hiding changes the visibility.
     */
    fun setVideoPlaceHolderDisplay(show: Boolean, userId: Int) {
        if (show) {
            UserRepo.getUser(userId).observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable(onNext = { user ->
                    // the first ImageView inside the video placeholder shows the blurred avatar
                    val group = binding.videoPh
                    var found: View? = null
                    for (index in 0 until group.childCount) {
                        val child = group.getChildAt(index)
                        if (child is ImageView) {
                            found = child
                            break
                        }
                    }
                    val view = (found ?: throw NoSuchElementException("No element matching predicate was found.")) as ImageView
                    val trans = MultiTransformation(BlurTransformation(25, 4), com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    LiveApp.instance().glide().load(user.avatarUrl)
                        .apply(GlideRequestOptions.withTransformation(trans))
                        .into(view)
                })
        } else {
            binding.videoPh.visibility = View.GONE
        }
    }

    /**
     * The occupied flag comes from the presenter for the seat user's id, which is null when the
     * seat has no user.
     */
    override fun bindSeatInfo(liveSeat: LiveSeat, seat: SeatCtl) {
        seat.bindSeat(liveSeat)
        seat.bindUser(liveSeat.user, presenter.isSeatOccupied(liveSeat.user?.id))
    }

    /**
     * Maps the two booleans to 0/1 states, so an open, unmuted seat gets accessState 1 and
     * muteState 0.
     */
    private fun SeatCtl.bindSeat(seat: LiveSeat) {
        this.seat = seat
        this.view.seatId = seat.id
        val onAir = seat.isOpen
        accessState = if (onAir) 1 else 0
        val muted = seat.isMuted
        muteState = if (muted) 1 else 0
    }

    /**
     * Index 0 always maps to the host without checking its index field. Other indexes match
     * SeatCtl.index, so 1 finds the seat1Ph seat.
     */
    override fun findSeatByIndex(seatIndex: Int): SeatCtl? {
        if (seatIndex == 0) {
            return hostSeat
        }
        return seats.firstOrNull { it.index == seatIndex }
    }

    /**
     * Checks the host first, then the other seats, and returns null when no id matches.
     */
    override fun findSeatById(seatId: Int): SeatCtl? {
        if (hostSeat.id == seatId) {
            return hostSeat
        }
        return seats.firstOrNull { it.id == seatId }
    }

    /**
     * Matches through isUserWithId, host first. An empty seat's null user is passed as is.
     */
    override fun findSeatWithUser(userId: String): SeatCtl? {
        if (hostSeat.user.isUserWithId(userId)) {
            return hostSeat
        }
        return seats.firstOrNull { it.user.isUserWithId(userId) }
    }

    override var onGiftSelectedCallback: OnGiftSelectedCallback? = null

    /**
     * With no callback set, the selection is dropped.
     */
    override fun onGiftSelected(receives: List<User>, gift: Gift, count: Int) {
        onGiftSelectedCallback?.onGiftSelected(receives, gift, count)
    }

    /**
     * Each received gift is shown twice: as a label in giftLabel and as an animation in giftLayer.
     */
    override fun showGiftReceived(gift: GiftMotion) {
        binding.giftLabel.addViewWithTag(gift)
        giftLayer.add(gift)
    }

    /**
     * Falls back to an empty LiveRoom when the fragment is not a ChatVFragment. The selection is 0
     * for a single receiver. Otherwise it is toUser's index, or 0 when indexOf gives -1. For
     * example, [A, B] with toUser B gives 1. Load errors are swallowed, and the panel only shows
     * while an activity is attached.
     */
    override fun showGiftPanel(receivers: List<User>, toUser: User?) {
        val room = (view as? ChatVFragment)?.presenter?.room ?: LiveRoom()
        GiftManager.giftList().observeOn(AndroidSchedulers.mainThread()).subscribeObservable(
            onError = { },
            onNext = { gifts ->
                val selection = if(receivers.size == 1) 0 else receivers.indexOf(toUser).let { if(it != -1) it else 0 }
                fromTrace.dumpFrom()
                giftPanel2.from = "room"
                giftPanel2.setup(room, gifts, receivers.toMutableList(), selection, this@ChatRoomView)
                activity?.let { giftPanel2.show(it.supportFragmentManager, "gifts") }
            }
        )
    }

    override fun showJoiningUser(user: User) {
    }

    override fun fillRoomInfo(room: LiveRoom) {
    }

    override fun bindRatingMen(users: List<User>) {
    }

    /**
     * bindToLifecycle ties the load to the fragment. The emitted user becomes oppositeUser, which
     * the avatar and follow click handlers read.
     */
    fun bindOppositeUser(oppositeUid: Int) {
        // load the opposite user and show it in the title bar.
        UserRepo.loadUserOnline(oppositeUid)
            .compose(view.bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = { user: User ->
                oppositeUser = user
                val request: GlideRequest<Drawable> = LiveApp.instance().glide().load(user.avatarUrl)
                request.circleCrop()
                request.into(binding.hostAvatar)
                binding.title.text = user.nickname
                binding.roomId.text = context.getString(R.string.user_id2, user.id.toString())
                userPresenter.bindRelationText(binding.follow, user)
            })
    }

    /**
     * Re-reads binding on every access, so it fails before onCreateRootBinding.
     */
    private val actionPanel: IncRoomBottomActionsBinding get() = binding.incActionPanel

    /**
     * Empty text is ignored. With no handler, or a handler that returns false, the text and panel
     * stay as they are. Only an accepted message clears and hides the input.
     */
    private fun sendTextMessage() {
        val text = binding.publicInput.text.toString()
        if (text.isNotEmpty()) {
            val handle = onPublichMessageSend?.invoke(text) ?: false
            if (handle) {
                binding.publicInput.setText(null)
                binding.publicInput.clearFocus()
                binding.publicInput.closeKeyboard()
                setPublicInputDisplay(false)
            }
        }
    }

    /**
     * The panel starts hidden. publicMsg toggles it, and tapping the panel itself discards the
     * draft.
     */
    private fun setupInputs() {
        setPublicInputDisplay(false)

        binding.incActionPanel.publicMsg.setOnClickListener {
            setPublicInputDisplay(binding.inputPanel.visibility != View.VISIBLE)
        }

        binding.send.setOnClickListener {
            sendTextMessage()
        }

        binding.inputPanel.setOnClickListener {
            binding.publicInput.setText(null)
            binding.publicInput.clearFocus()
            setPublicInputDisplay(false)
        }

        // Only back-key ACTION_DOWN events pass the filter. debounce emits 300 ms after the last
        // press, on RxJava's computation scheduler, hence the switch back to the main thread
        // before touching views.
        RxView.keys(binding.publicInput) { keyEvent: KeyEvent ->
            keyEvent.keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN
        }.debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeObservable(
            onNext = {
                binding.publicInput.setText(null)
                binding.publicInput.clearFocus()
                setPublicInputDisplay(false)
            }
        )

        // OR keeps the existing IME flags and adds the send action.
        binding.publicInput.imeOptions = binding.publicInput.imeOptions or EditorInfo.IME_ACTION_SEND
        // Every editor action is reported as handled, but only IME_ACTION_SEND sends.
        binding.publicInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendTextMessage()
            }
            true
        }

        binding.inputPanel.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (Logger.isEnabled()) {
                Logger.instance.debug("on layout change $bottom $oldBottom")
            }
        }
    }

    /**
     * The !! calls throw if chat_list is missing or no activity is attached. up_to_live is
     * optional.
     */
    override fun initLayouts(root: View) {
        chatList = root.findViewById<RecyclerView>(R.id.chat_list)!!
        giftLayer = LocalGiftLayer(activity!!)
        root.findViewById<View>(R.id.up_to_live)?.visibility = View.GONE

        // Seat indexes are set before the SeatCtl objects are built, matching findSeatByIndex's 0
        // for host and 1 for the other seat.
        binding.seatHostPh.seatIndex = 0
        binding.seat1Ph.seatIndex = 1

        hostSeat = SeatCtl(binding.seatHostPh)
        seats = listOf(SeatCtl(binding.seat1Ph))
        setupInputs()
        // touch the lazy actions so their views are set up now
        directMsgAction
        publicMsgAction
        moreAction
        giftAction
        giftViewAdapter = DefaultRoomGiftViewAdapter(context, binding.giftLabel)
        binding.giftLabel.viewAdapter = giftViewAdapter
        (view.activity as? FragmentActivity)?.also { act ->
            act.window?.also { window ->
                LiveApp.instance().glide().load(R.mipmap.bg_room_1).into(WindowTarget(window, ScreenMetrics.screenWidth shr 1, ScreenMetrics.screenHeight shr 1))
                // Color 0 is fully transparent. The window background above is loaded at half the
                // screen width and height, since shr 1 halves.
                if (this@ChatRoomView.transparentStatusbar) {
                    StatusBarUtil.changeStatusBarColor(window, 0)
                } else {
                    StatusBarUtil.changeStatusBarColor(window, act.resources.getColor(R.color.windowBackgroundDark))
                }
            }
        }
        // Forwards as a seat click for the seat holding the opposite user. It does nothing until
        // bindOppositeUser has loaded a user, or when that user has no seat.
        binding.hostAvatar.setOnClickListener {
            oppositeUser?.also { opp ->
                findSeatWithUser(opp.id.toString())?.also {
                    onSeatClicked?.invoke(it, it.view)
                }
            }
        }
        // The follow button starts hidden. After a follow change, its text is rebound from the
        // returned user.
        followAction.setVisible(false)
        followAction.view?.setOnClickListener {
            userPresenter.changeFollow(oppositeUser) { user, _, _ ->
                userPresenter.bindRelationText(binding.follow, user)
            }
        }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        // Inflated without attaching, and assigned before anything else reads binding.
        binding = LayoutChatRoomVBinding.inflate(inflater, container, false)
        val target = binding.promoTimer
        // Black with alpha 102 of 255, about 40 percent opaque, with corners rounded
        // automatically.
        val bg = ShapeBackground(null, 0xFF000000.toInt().withAlpha(102)).also { bg -> bg.setAutoCorner(true) }
        target.background = bg
        return binding
    }

    /**
     * Returns true when the message was accepted, which is what lets sendTextMessage clear and
     * hide the input.
     */
    override var onPublichMessageSend: ((String) -> Boolean)? = null

    override val muteAction: ActionBtn by lazy {
        val mic = actionPanel.mic
        // Icon index 0 is mic on and index 1 is mic off.
        SwitchImageView(mic, IconStateHelper(mic, intArrayOf(R.mipmap.ic_room_mic_on, R.mipmap.ic_room_mic_off), true))
    }
    override val directMsgAction: ActionBtn by lazy {
        val directMsg = actionPanel.directMsg
        // Both states use the same icon, so switching state leaves the image unchanged.
        SwitchImageView(directMsg, IconStateHelper(directMsg, intArrayOf(R.mipmap.ic_room_dm, R.mipmap.ic_room_dm), true))
    }
    override val publicMsgAction: ActionBtn by lazy {
        val button = actionPanel.publicMsg
        val ctx = button.context
        // Both labels are the same string, so the text does not change with state.
        TextSwitch(button, arrayOf<CharSequence>(ctx.getString(R.string.btn_public_msg), ctx.getString(R.string.btn_public_msg)))
    }
    override val moreAction: ActionBtn by lazy {
        ViewWrapper(binding.more)
    }
    override val giftAction: ActionBtn by lazy {
        actionPanel.gift.imageResource = R.mipmap.ic_room_gift
        ViewWrapper(actionPanel.gift)
    }
    override val followAction: ActionBtn by lazy {
        ViewWrapper(binding.follow)
    }
    override val roomTime: ActionBtn by lazy {
        ViewWrapper(binding.timer)
    }
    override val upLiveAction: ActionBtn = ActionBtn.empty()
    /**
     * Always reads null, and assignments are discarded.
     */
    override var onHonorClicked: ((View) -> Unit)?
        get() = null
        set(value) {}

}
