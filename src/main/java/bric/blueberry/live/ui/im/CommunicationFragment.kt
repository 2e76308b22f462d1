/*
 * Runs a one-to-one chat screen: voice and video call buttons (with a reverse-call mode), gift
 * sending, image picking, sharing a user card, a quick-phrase "hello" popup, a honey-level panel
 * and a follow prompt. onCreateRootView assigns binding, initLayout styles the panels and routes
 * the action buttons to onClick, and onFirstCreated sets the title and visibility rules and, when
 * the user came from cache, starts refreshRelation. refreshRelation and checkReverseCallState are
 * the only places that activate the call buttons, and onClick ignores taps on buttons that are not
 * activated. Outgoing content leaves through event.send, event.shareUser, sendImage and sendText.
 */
package bric.blueberry.live.ui.im

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.transition.Fade
import bric.blueberry.app.R
import bric.blueberry.app.binding.LayoutImBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.event.UserEvent
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.repo.HelloManager
import bric.blueberry.live.repo.res.GiftManager
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui2.GalleryGo2
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.guide.Guides as CallGuides
import bric.blueberry.live.ui.lives.views.GiftSelectFragment
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui.user.UserSelectorFragment
import bric.blueberry.live.ui.user.profile.WxPayFragment
import com.guoxiaoxing.phoenix.core.model.MediaEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.withAlpha
import xyz.welnolix.android.base.app.BaseActivity
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.OnceRunnable
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.removeFromParent
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

class CommunicationFragment : AbsCommunicationFragment(), View.OnClickListener {

    /**
     * Built lazily from relationBar on first use, which is inside refreshRelation's callback; its
     * init block wires the follow and close listeners at that point.
     */
    private val relationHolder by lazy { RelationHolder(relationPanel) }

    lateinit var binding: LayoutImBinding

    /**
     * The media subscription is attached once, on first access, and is bound to destroy; picked
     * items arrive on the main thread in onMediaPeeked. activity!! throws if the fragment is
     * detached when this is first touched.
     */
    private val galleryGo: GalleryGo2 by lazy {
        GalleryGo2.fromObject(activity!!)!!.apply {
            getMediaObservable()
                    .compose(bindUntilDestroy())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable<MediaEntity> {
                        onMediaPeeked(it)
                    }
        }
    }

    /**
     * Runs only when isMyCallAllowed() returns exactly true, so a null result counts as not
     * allowed. It loads this user's own call properties and switches the screen into reverse-call
     * mode; refreshRelation calls it when the other user's calls are not open.
     */
    private fun checkReverseCallState() {
        if (true == callFlow.isMyCallAllowed()) {
            callFlow.loadMyV1Prop()
                    .compose(bindUntilDestroy())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable {
                        // From here on, onClick routes taps to rcCallVideo and rcCallAudio instead
                        // of the normal calls.
                        callFlow.markWithReverseCall = true
                        // the first ImageView child of each call button gets the reverse-call icon
                        (0 until binding.voice.childCount).asSequence()
                                .map { binding.voice.getChildAt(it) }
                                .firstOrNull { it is ImageView }
                                ?.let { (it as ImageView).setImageResource(R.drawable.ic_im_a_rc_state) }
                        (0 until binding.video.childCount).asSequence()
                                .map { binding.video.getChildAt(it) }
                                .firstOrNull { it is ImageView }
                                ?.let { (it as ImageView).setImageResource(R.drawable.ic_im_v_rc_state) }
                        // Activation follows this user's own open flags (myAudioOpen,
                        // myVideoOpen), not the other user's, because in this mode the call goes
                        // the other way.
                        if (callFlow.myAudioOpen) {
                            binding.voice.isActivated = true
                        }
                        if (callFlow.myVideoOpen) {
                            binding.video.isActivated = true
                        }
                        showReverseCallGuide()
                    }
        }
    }

    /**
     * These getters read binding on every call, so they are only valid after onCreateRootView has
     * assigned it.
     */
    val gift: View get() = binding.gift

    val relationPanel: View get() = binding.relationBar

    val voice: View get() = binding.voice

    /**
     * event.user is read once, before the async load, and is the single receiver. The empty
     * onError means a failed gift-list load shows no dialog and no message.
     */
    private fun showGiftSelected() {
        val fragment = GiftSelectFragment()
        val receiver = event.user
        GiftManager.giftList()
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable(onError = {}) { list ->
                    fromTrace.putFrom()
                    fragment.setup(LiveRoom(), list, listOf(receiver), 0, onGiftSelected)
                    fragment.show(fragmentManager, "gift")
                }
    }

    /**
     * Acts as both the gift callback and a Runnable so it can post itself as a debounced honey
     * refresh.
     */
    private val onGiftSelected = object : GiftSelectFragment.OnGiftSelectedCallback, Runnable {
        override fun onGiftSelected(receives: List<User>, gift: Gift, count: Int) {
            // Only the first receiver is used; an empty list returns without sending anything.
            val to = receives.firstOrNull() ?: return
            val m = Motion()
            m.sender = UserSession.currentUser
            m.receiver = to
            m.gift = gift
            m.count = count
            event.send(m)

            // Removing before re-posting debounces the refresh: three gifts sent within one second
            // produce a single refreshHoney call 1500 ms after the last one.
            binding.root.removeCallbacks(this)
            binding.root.postDelayed(this, 1500)
        }

        override fun run() {
            uiScope.launch { refreshHoney(honeyVm) }
        }
    }

    fun handleLaunchArgs() {
        // Elvis binds tighter than the comparison, so this reads (value or -1) > 0. A missing or
        // non-Int "giftTo" gives -1 and nothing happens; 5 opens the gift dialog. The post defers
        // it until the view has been laid out.
        if (DataTransport.getInstance().get("giftTo") as? Int ?: -1 > 0) {
            gift.post { showGiftSelected() }
        }
    }

    /**
     * Views are matched by reference identity, so only the exact views registered in initLayout
     * are handled.
     */
    override fun onClick(v: View?) {
        when {
            v === binding.video -> {
                // Taps are dropped until refreshRelation or checkReverseCallState sets
                // isActivated.
                if (!binding.video.isActivated) return
                if (!callFlow.markWithReverseCall) {
                    callFlow.callVideo(event.user)
                } else {
                    callFlow.rcCallVideo(event.user)
                }
            }
            v === voice -> {
                if (!binding.voice.isActivated) return
                if (!callFlow.markWithReverseCall) {
                    callFlow.callAudio(event.user)
                } else {
                    callFlow.rcCallAudio(event.user)
                }
            }
            v === gift -> {
                showGiftSelected()
            }
            v === binding.pic -> {
                galleryGo.peekImageOrVideo()
            }
            v === binding.sayHello -> sayHello.toggle()
            v === binding.idCard -> {
                // The "mixUs" tag check keeps a double tap from stacking a second selector dialog.
                // A null selection shares nothing and shows no toast.
                val manager = fragmentManager ?: return
                if (null == manager.findFragmentByTag("mixUs")) {
                    UserSelectorFragment.open(AppDep.getString2(R.string.title_user_recommend),
                            object : UserSelectorFragment.OnUserSelectedListener {
                                override fun onUserSelected(h: User?) {
                                    uiScope.launch {
                                        if (h != null) {
                                            event.shareUser(h)
                                            showToast(getString(R.string.tip_id_shared))
                                        }
                                    }
                                }
                            })
                            .show(manager, "mixUs")
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // The user menu is inflated only for non-official chats, and only if R.id.user is not
        // already present, so recreating the menu does not add the item twice.
        if (!OfficialAccounts.isOfficialId(event.user.id) && null == menu?.findItem(R.id.user)) {
            inflater?.inflate(R.menu.menu_im, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId ?: 0) {
            R.id.user -> {
                Intents.showUserInfo(context!!, event.user.id)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private lateinit var sayHello: HelloPanel

    override fun onHoneyChanged(level: Int, value: Int) {
        super.onHoneyChanged(level, value)
        // changeHoneyBackground.run() is called on every honey change; the panel styling and click
        // handling sit in the execute() of an OnceRunnable.
        changeHoneyBackground.run()
        // The tag image comes from value, not from level.
        binding.honeyLevelTag.imageResource = honeyVm.getLevelRes(value)
    }

    private val changeHoneyBackground = object : OnceRunnable() {
        override fun execute() {
            binding.relationPanel.background =
                    RoundShapeDrawable(null, Color.WHITE.withAlpha(0xe5))
                            .also { it.setAutoCorner(true) }
            // Taps are ignored while loading, when there is no info, or when there are no rules.
            // rules[0].minimumPoint is the threshold. With a minimum of 100, honeyPoint 150 opens
            // WxPayFragment if showSocialInfo is set, while 100 (not strictly greater) shows the
            // cost alert if imCost is set.
            binding.relationPanel.setOnClickListener {
                val hvm = honeyVm
                if (hvm.isLoading) return@setOnClickListener
                val info = hvm.info.value ?: return@setOnClickListener
                val level = info.honeyPoint
                val rules = hvm.rules.value
                if (null == rules || rules.isEmpty()) return@setOnClickListener
                val base = rules[0]
                if (level > base.minimumPoint) {
                    if (!AppConf.showSocialInfo) return@setOnClickListener

                    val fragment = WxPayFragment()
                    dialogManager.add(fragment)

                    fragment.summary.header.setUser(event.user)
                    uiScope.launch { fragment.summary.load() }
                    fragment.show(fragmentManager, "wxb")
                } else {
                    if (!AppConf.imCost) return@setOnClickListener
                    showCostAlert(null)
                }
            }
        }
    }

    /**
     * Audio wins over video when both are open; with neither open, no guide is shown.
     */
    private fun showReverseCallGuide() {
        if (!callFlow.markWithReverseCall) return
        when {
            callFlow.myAudioOpen -> {
                binding.voice
            }
            callFlow.myVideoOpen -> {
                binding.video
            }
            else -> {
                null
            }
        }?.let {
            uiScope.launch {
                CallGuides.showReverserCallGuide(it, lifecycle)
            }
        }
    }

    /**
     * The layout is inflated through the binding in onCreateRootView rather than from a resource
     * id here.
     */
    override fun getLayoutRes() = 0

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Assigning binding here is what makes the voice, gift and relationPanel getters usable.
        binding = LayoutImBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initLayout() {
        // Everything below is skipped if rootView is null, and that would leave the lateinit
        // sayHello unset so a hello tap would throw.
        super.initLayout()
        val root = rootView
        if (root != null) {
            applyBackground(root)
            binding.inputPanel.background =
                    RoundShapeDrawable(null, Color.WHITE).also { it.setAutoCorner(true) }

            binding.send.background =
                    RoundShapeDrawable(null, resources.getColor(R.color.colorPrimary)).also {
                        it.setAutoCorner(true)
                        it.setStrokeColor(resources.getColor(R.color.colorPrimaryDark))
                    }

            binding.sayHello.background =
                    RoundShapeDrawable(null, Color.WHITE).also { it.setAutoCorner(true) }
                            .also { it.setStrokeColor(0xffededed.toInt()) }
            binding.sayHello.setOnClickListener(this)
            // HelloPanel's init posts its measurement work, so its geometry and bgMask are ready
            // only after the next layout pass.
            sayHello = HelloPanel(binding.sayHello)

            voice.setOnClickListener(this)
            binding.video.setOnClickListener(this)
            binding.pic.setOnClickListener(this)
            binding.idCard.setOnClickListener(this)
            gift.setOnClickListener(this)

            // When v1Open is off, both call buttons disappear, regardless of what refreshRelation
            // later activates.
            if (!AppConf.v1Open) {
                voice.visibility = View.GONE
                binding.video.visibility = View.GONE
            }

            inputController.setEnabled(true)
        }
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // A null or empty userId returns early, so no title, event-bus listener or summary binding
        // is set up.
        if (userId.isNullOrEmpty()) return

        // System ids hide the whole input area. Official ids hide only the extra actions and raise
        // the bottom margin by ScreenLayout.bottomInset(), so the input panel sits above that
        // inset.
        if (OfficialAccounts.isSystemId(userId)) {
            bottomPanel.visibility = View.GONE
        }

        if(OfficialAccounts.isOfficialId(event.user.id)){
            binding.otherActionPanel.visibility = View.GONE
            bottomPanel.layoutParams?.let {
                (it as? ViewGroup.MarginLayoutParams)?.bottomMargin = ScreenLayout.bottomInset()
                bottomPanel.layoutParams = it
                bottomPanel.requestLayout()
            }
        }


        val userId = UserRepo.toUserId(userId)
        if(OfficialAccounts.isOfficialId(userId)){
            setTitle(OfficialAccounts.getDisplayName(userId))
        }else{
            UserRepo.getUser(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable<User> { user ->
                        setTitle(user.name)
                        // Follow state and call availability are refreshed only when the user came
                        // from cache.
                        if (user.fromCache) {
                            refreshRelation(userId)
                        }
                    }

        }

        handleLaunchArgs()

        RxBus.default.asFlowableOfType(UserEvent::class.java)
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable {
                    // An event for this chat's user redraws the whole chat list, since any row may
                    // show that user's data.
                    if (it.user.id.toString() == this@CommunicationFragment.userId) {
                        chatAdapter().notifyDataSetChanged()
                    }
                }

        // Official chats never show the hello panel, and customer-service ids get a local welcome
        // warning after one second. For other users the panel is hidden when the session switches
        // are null or audio 1v1 is not opening.
        if(OfficialAccounts.isOfficialId(event.user.id)){
            binding.sayHello.visibility = View.GONE
            if(OfficialAccounts.isCustomerId(event.user.id.toString())){
                uiScope.launch {
                    delay(1000)
                    val tip = getString(R.string.tip_server_welcome)
                    appendMessage(WarningState(false, tip))
                }
            }
        }else{
            val openSwitches = UserSession.openingSwitches
            if (openSwitches == null || !openSwitches.isAudio1v1Opening) {
                binding.sayHello.visibility = View.GONE
            }
        }
        binding.setUserSummary(honeyVm)
        // Setting the lifecycle owner lets bound observable data update the views, and
        // executePendingBindings applies the first values right away.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
    }

    private fun refreshRelation(userId: Int) {
        UserRepo.loadUserOnline(userId)
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable<User> {
                    uiScope.launch {
                        // If the user is already followed, the prompt is removed. Otherwise the
                        // coroutine waits one second and then polls every 300 ms until the chat
                        // list stops scrolling before showing it, so it never appears mid-scroll.
                        if (relationHolder.bindFollowed(it)) {
                            relationHolder.dismiss()
                        } else {
                            delay(1000)
                            while (true) {
                                if (recycler.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                                    delay(300)
                                    continue
                                }
                                relationHolder.show()
                                break
                            }
                        }
                    }
                }

        // If the other user's calls are closed, reverse-call mode is tried; otherwise each button
        // is activated from the other user's audioOpen and videoOpen flags.
        if (AppConf.v1Open) {
            callFlow.loadV1Prop(userId)
                    .compose(bindUntilDestroy())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable {
                        if (!it.isOpen) {
                            checkReverseCallState()
                        } else {
                            if (callFlow.audioOpen) {
                                binding.voice.isActivated = true
                            }
                            if (callFlow.videoOpen) {
                                binding.video.isActivated = true
                            }
                        }
                    }
        }
    }

    private fun onMediaPeeked(h: MediaEntity?) {
        if (null == h) return
        uiScope.launch {
            val mediaPath = h.finalPath
            // fileType 1 is sent as an image, 2 only shows a toast, and any other value is
            // ignored.
            if (h.fileType == 1) {
                sendImage(mediaPath)
            } else if (h.fileType == 2) {
                showToast("not support video yet!")
            }
        }
    }

    /**
     * Follow prompt bar. The presenter flags are cleared so the presenter handles already-followed
     * users and the current user too.
     */
    private inner class RelationHolder(val itemView: View) : View.OnClickListener {
        val follow: Button = itemView.findViewById(R.id.follow)
        val close: View = itemView.findViewById(R.id.close)

        private val userPresenter = UserPresenter(this@CommunicationFragment)

        init {
            userPresenter.hideSubed = false
            userPresenter.hideIsMe = false
            follow.setOnClickListener(this)
            close.setOnClickListener(this)
        }

        private var bindUser: User? = null

        /**
         * Ignored when no user is bound or a follow change is in flight. Each update rebinds the
         * button text; once a follow completes, the bar closes and a greeting is sent in
         * GlobalScope, outside this fragment's scopes.
         */
        fun changedFollow() {
            val user = bindUser ?: return
            if (userPresenter.isFollowChanging) return
            userPresenter.changeFollow(user) { changedUser, toFollow, done ->
                bindFollowed(changedUser)
                if (done && toFollow) {
                    dismiss()
                    GlobalScope.launch {
                        HelloManager.sayHelloText(changedUser.id, resources.getString(R.string.im_follow_ok2))
                    }
                }
            }
        }

        /**
         * Fades the bar out and detaches it. With no parent, nothing happens, and since show()
         * also needs a parent, a dismissed bar cannot be shown again.
         */
        fun dismiss() {
            itemView.parent?.let {
                TransitionManager.beginDelayedTransition(it as ViewGroup, Fade())
                itemView.removeFromParent()
            }
        }

        fun show() {
            // When enableSns(2) is false, the bar is removed instead of shown.
            if(!EnterProviderHolder.getInstance().provider.enableSns(2)){
                dismiss()
                return
            }
            itemView.parent?.let {
                TransitionManager.beginDelayedTransition(it as ViewGroup, Fade())
                itemView.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View?) {
            when {
                v === follow -> changedFollow()
                v === close -> dismiss()
                else -> {
                }
            }
        }

        /**
         * Returns true only for a non-null user with isSub set; null or unfollowed sets the
         * "follow" text and returns false.
         */
        fun bindFollowed(user: User?): Boolean {
            bindUser = user
            if (null != user && user.isSub) {
                follow.setText(R.string.followed)
                return true
            } else {
                follow.setText(R.string.follow)
                return false
            }
        }
    }

    /**
     * Quick-phrase button plus popup, with a dimming mask over the activity content while
     * expanded. exped holds the state and guards both transitions, so repeated expand or shrink
     * calls do nothing.
     */
    private inner class HelloPanel(val view: View) {

        private var right: Float = 0f
        private lateinit var bgMask: View

        private val pop = HelloPop(view)

        private var exped: Boolean = false

        private var withHide: Boolean = false

        init {
            view.post {
                val group = view as ViewGroup
                val nextView = group.getChildAt(0)
                val rect = Rect()
                nextView.getHitRect(rect)
                // right is the gap from the first child's right edge to the group's right edge,
                // plus the right margin, minus 4dp. For example: width 200 px, child right 60 px
                // gives 140, margin 16 gives 156, and at a density of 2 the result is 148. Only
                // translations made when withHide is set use it.
                right = group.width - rect.right.toFloat()

                right += (group.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                right -= group.context.dip(4)

                bgMask = View((view as ViewGroup).context).also {
                    it.background = ColorDrawable(Integer.MAX_VALUE)
                    it.layoutParams = ViewGroup.LayoutParams(-1, -1)
                }

                // After one second shrink() is called, which returns early unless the panel is
                // expanded.
                if ((view as ViewGroup).visibility == View.VISIBLE) {
                    uiScope.launch { delay(1000);shrink() }
                }
            }
            // Dismissing the popup, including by tapping outside it, runs shrink() so the button
            // and mask are restored; a picked phrase is sent as chat text.
            pop.onDismissListener = PopupWindow.OnDismissListener {
                shrink()
            }
            pop.onItemSelected = { t -> sendText(t.toString()) }
        }

        fun expand() {
            if (exped) return
            exped = true

            // Cancelling first stops a running shrink animation from competing with this one.
            view.animate().cancel()

            val animate = view.animate().setInterpolator(AccelerateDecelerateInterpolator())
            if (withHide) {
                animate.translationX(0f)
            }
            animate  .alpha(0.45f)
                    .start()
            pop.show()
            // The mask is detached from any previous parent before being added to the activity
            // content, and its fade starts on the next frame once it is attached. An activity that
            // is not a BaseActivity gets no mask.
            bgMask.removeFromParent()

            ((activity as? BaseActivity)?.findViewById<View>(android.R.id.content) as? ViewGroup)?.let {
                it.addView(bgMask)
                Choreographer.getInstance().postFrameCallback {
                    bgMask.animate().alpha(1f).start()
                }
            }
        }

        /**
         * Mirrors expand, except that the mask is removed at once rather than faded out.
         */
        fun shrink() {
            if (!exped) return
            exped = false
            view.animate().cancel()

            val animate = view.animate()
            if (withHide) {
                animate.translationX(right)
            }
            animate  .alpha(1f)
                    .start()

            bgMask.animate().cancel()
            bgMask.removeFromParent()
        }

        fun toggle() {
            if (exped) {
                shrink()
            } else {
                expand()
            }
        }
    }

}
