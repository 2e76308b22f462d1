/*
 * Builds the profile screen for the user id in its arguments and keeps it in step with two
 * injected view models. onAttach injects userVm, honeyVm and fromTrace; onFirstCreated wires every
 * button and observes the view models' LiveData; subscribe and refresh run the loads in one
 * cancellable job. The detail page is a child fragment that gets the user when it attaches and
 * again each time the user changes. UserPresenter and CallFlow carry out the follow, menu, chat
 * and call actions.
 */
package bric.blueberry.live.ui.user.sum

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import bric.blueberry.app.R
import bric.blueberry.app.binding.TextPairBinding
import bric.blueberry.app.binding.UserSumBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.di.SumInjector
import bric.blueberry.live.di.SumModule
import bric.blueberry.live.di.SummaryInjectorImpl
import bric.blueberry.live.model.HoneyInfo
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.lives.RoomState
import bric.blueberry.live.ui.lives.bucky.CallFlow
import bric.blueberry.live.ui.user.UserMore
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui.user.profile.WxPayFragment
import bric.blueberry.live.ui2.Intents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lib.android.image.loadImage
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

/**
 * Someone's profile: avatar, name, id, signature, badges and counts; the honey with them (tapped
 * to give a gift); follow, the more menu (report, blacklist), message, voice and video call, and
 * the room they are in; a pager holding the profile detail (UserDetailFragment). The user id comes
 * in the arguments (newInstance).
 */
class UserInfoFragment : MajorDatabindingFragment(), UserInfoView {

    /**
     * All four are set by injectSumFragment in onAttach and must not be read before it.
     */
    lateinit var userComponent: SumInjector
    lateinit var userVm: SummaryHeader
    lateinit var honeyVm: HoneyViewModel
    lateinit var fromTrace: FromTrace

    private lateinit var binding: UserSumBinding
    private lateinit var callFlow: CallFlow
    /**
     * Created on first use, with this fragment as its view.
     */
    private val userPresenter by lazy { UserPresenter(this) }
    /**
     * Set when the detail page attaches, so bindUser can push later user changes to it.
     */
    private var detailFragment: UserDetailFragment? = null
    /**
     * The single running load; subscribe and refresh cancel it before starting another, so only
     * the latest is kept.
     */
    private var loadJob: Job? = null

    /**
     * Gives 0 when the arguments or the key are missing, and onFirstCreated then closes the
     * screen.
     */
    override fun getUserId(): Int = arguments?.getInt(ARG_USER_ID) ?: 0

    override fun getComponent(): UserPresenter = userPresenter

    /**
     * The room the user is in, null until loadRoom finds one.
     */
    override fun getUserInfo(): LiveRoom? = userVm.room.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected before onCreate, so restored child pages find the component.
        if (!this::userComponent.isInitialized) {
            SummaryInjectorImpl.builder()
                .setModule(SumModule(this, this, this))
                .setComponent(AppDep.appc)
                .build()
                .injectSumFragment(this)
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is UserDetailFragment -> {
                // The detail page is injected from this fragment's component and gets the current
                // user at once if one is loaded; later users reach it through bindUser.
                userComponent.injectSumHeader(childFragment)
                detailFragment = childFragment
                userVm.user.value?.let { childFragment.liveUser.value = it }
            }
            is WxPayFragment -> userComponent.injectSumList(childFragment)
        }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = UserSumBinding.inflate(inflater, container, false)
        // Lets the layout's LiveData bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        val activity = activity as? MajorActivity ?: return
        // Without a valid id there is nothing to show, so the screen closes before any view model
        // is used.
        if (getUserId() <= 0) {
            activity.closeActivity()
            return
        }
        // callFlow is lateinit and set only past the id check; the call buttons and the videoProp
        // observer below depend on it.
        callFlow = CallFlow(activity, fromTrace)

        binding.toolbar.setNavigationIcon(R.mipmap.ic_back_b)
        binding.toolbar.setNavigationOnClickListener { activity.closeActivity() }

        binding.userInfo.setViewModel(honeyVm)
        // The honey panel reads the view model for its click handlers and the honey LiveData for
        // its content.
        binding.userInfo.setHoneyInfo(honeyVm.honey)

        // The more menu hangs on backButton, with blackList set.
        val more = UserMore(userPresenter).also { it.blackList = true }
        binding.backButton.setOnClickListener { more.showMore(it, userVm.user.value, "uinfo", null) }
        binding.followButton.setOnClickListener {
            // After a follow change, the button text is bound again from the updated user that the
            // callback passes.
            userPresenter.changeFollow(userVm.user.value) { u, _, _ -> userPresenter.bindRelationText(binding.followButton, u) }
        }
        binding.centerTop.setOnClickListener { Intents.startChat(activity, getUserId()) }
        // Calls need the loaded user; taps before it arrives do nothing.
        binding.centerLeft.setOnClickListener { userVm.user.value?.let { callFlow.callAudio(it) } }
        binding.centerRight.setOnClickListener { userVm.user.value?.let { callFlow.callVideo(it) } }
        // The honey with this user grows by gifts: the panel opens the chat on its gift panel.
        binding.frame.setOnClickListener { honeyVm.onConfirmClick(it) }
        // Joins only if a room is known.
        binding.shareButton.setOnClickListener { userVm.room.value?.let { RoomState.joinRoom(activity, it) } }

        // Your own profile has nothing to follow, call or report.
        val self = userVm.isSelf
        binding.rootLayout.visibility = if (self) View.GONE else View.VISIBLE
        binding.backButton.visibility = if (self) View.GONE else View.VISIBLE
        binding.followButton.visibility = if (self) View.GONE else View.VISIBLE
        // Starts hidden; only the room observer below shows it.
        binding.shareButton.visibility = View.GONE

        // There is one page only, the profile detail, and the tabs mirror the pager.
        binding.pager.adapter = PagesAdapter(childFragmentManager, getString(R.string.title_user_profile))
        binding.tabs.setupWithViewPager(binding.pager)

        // Null users, such as those set by bindUserId when switching, are skipped, so the last
        // drawn user stays.
        userVm.user.observe(this, Observer { user -> user?.let { bindUser(it) } })
        userVm.videoProp.observe(this, Observer { prop -> prop?.let { callFlow.setV1Prop(it) } })
        // Visible only when another user is in a room.
        userVm.room.observe(this, Observer { room ->
            binding.shareButton.visibility = if (room != null && !self) View.VISIBLE else View.GONE
        })
        // Null honey also reaches bindTopHoney, which then clears the top-honey images.
        honeyVm.honey.observe(this, Observer { bindTopHoney(it) })

        subscribe()
    }

    private fun bindUser(user: User) {
        AppDep.appc.imageLoader().load(user.avatarUrl).circleCrop().into(binding.cover)
        binding.subtitle.text = user.name
        binding.nameText.text = getString(R.string.user_id2, user.displayId)
        binding.countText.text = user.sign
        binding.badges.bind(user)
        // The follow text is bound only for other users, whose follow button is visible.
        if (!userVm.isSelf) userPresenter.bindRelationText(binding.followButton, user)

        bindCount(binding.userSum.includeFirst, getString(R.string.followed), user.followsCount.toString())
        bindCount(binding.userSum.includeSecond, getString(R.string.sum_fans), user.fansCount.toString())
        // A negative vipLevel shows as 0.
        bindCount(binding.userSum.includeThird, getString(R.string.sum_level), user.vipLevel.coerceAtLeast(0).toString())
        // The fourth count cell is unused and hidden.
        binding.userSum.includeFourth.root.visibility = View.GONE

        // Keeps the detail page on the same user; this does nothing until that page attaches.
        detailFragment?.liveUser?.value = user
    }

    private fun bindCount(cell: TextPairBinding, name: String, value: String) {
        cell.firstText.text = name
        cell.secondText.text = value
    }

    /**
     * The one closest to this user by honey, with the badge of their level.
     */
    private fun bindTopHoney(info: HoneyInfo?) {
        // info.user is the one closest by honey; without it both images are cleared, so an earlier
        // pair does not linger.
        val top = info?.user
        if (top == null) {
            binding.photoFrame.setImageDrawable(null)
            binding.avatar.setImageDrawable(null)
            return
        }
        AppDep.appc.imageLoader().load(top.avatarUrl).circleCrop().into(binding.photoFrame)
        // The badge comes from honeyPoint through honeyVm's level rules.
        binding.avatar.loadImage(honeyVm.getLevelRes(info.honeyPoint))
    }

    /**
     * Loads what the cached user does not bring: the room the user is in and the honey with them.
     */
    override fun subscribe() {
        // Cancelling first stops a repeated subscribe from running two loads side by side.
        loadJob?.cancel()
        loadJob = scope.launch {
            userVm.loadRoom()
            // Runs after loadRoom in the same coroutine; syncHoney also binds honeyVm to this user
            // and loads the rules if they are missing.
            honeyVm.syncHoney(getUserId())
        }
    }

    override fun unsubscribe() {
        loadJob?.cancel()
        loadJob = null
    }

    override fun refresh() {
        // Cancels any running load before starting the fresh one.
        unsubscribe()
        loadJob = scope.launch {
            // Unlike subscribe, this also fetches the user again from the server, along with the
            // WeChat record and the call settings.
            userVm.fetchUserInfo()
            userVm.loadRoom()
            honeyVm.syncHoney(getUserId())
        }
    }

    private class PagesAdapter(fm: FragmentManager, private val detailTitle: CharSequence) :
        FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        override fun getCount(): Int = 1
        /**
         * getItem is called only when the manager has no page at this position; a restored page is
         * reused and reaches detailFragment through onAttachFragment.
         */
        override fun getItem(position: Int): Fragment = UserDetailFragment()
        override fun getPageTitle(position: Int): CharSequence? = detailTitle
    }

    companion object {
        const val ARG_USER_ID = "userId"

        @JvmStatic
        fun newInstance(userId: Int): UserInfoFragment = UserInfoFragment().apply {
            // The id lives in the arguments so it survives recreation; getUserId reads it back.
            arguments = Bundle().apply { putInt(ARG_USER_ID, userId) }
        }
    }
}
