/*
 * Setup happens once in onFirstCreated: it reads the user, makes the CallFlow, binds the header
 * and the two call entries, and starts loadProp. The user and callFlow fields are lateinit and set
 * only after the user check, so nothing may touch them before that. The first VideoProp emission
 * builds the pager and may start a call; later emissions only refresh the title and the two
 * prices. Call entries stay tappable before any price arrives.
 */
package bric.blueberry.live.ui.lives.bucky

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import bric.blueberry.app.R
import bric.blueberry.app.binding.LayoutVInfoVpBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.di.PlaybackComponentImpl
import bric.blueberry.live.di.PlayerFactory2
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.VideoProp
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.user.UserMore
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.widgets.TagCloudLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.subscribeObservable

/**
 * Another user's 1:1 page in VBuckyActivity: avatar, name, badges, tags and follow state at the
 * top; a pager with the cover (VideoInfoFragment) and the user's video moments
 * (VInfoMomentsFragment); the video call entry (top panel) and the voice call entry (bottom
 * panel), which call through CallFlow; a chat button. The user comes through DataTransport under
 * "user"; without one the activity closes. When the activity asks to connect at once, the call
 * of its default type (1 video, 0 voice) starts as soon as the user's 1:1 settings are loaded.
 */
class VInfoPagerFragment : MajorDatabindingFragment() {

    /**
     * Set in onCreateRootBinding; onFirstCreated and every later method use it.
     */
    private lateinit var binding: LayoutVInfoVpBinding
    private lateinit var user: User
    private lateinit var callFlow: CallFlow
    private val userPresenter by lazy { UserPresenter(this) }
    /**
     * Stays null until the first emission, which makes it the flag for first-load work.
     */
    private var prop: VideoProp? = null

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutVInfoVpBinding.inflate(inflater, container, false)
        // Lets the binding's lifecycle-aware values update with this fragment.
        binding.lifecycleOwner = this
        return binding
    }

    override fun onFirstCreated(savedInstanceState: android.os.Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // Not a MajorActivity means nothing is set up at all.
        val activity = activity as? MajorActivity ?: return
        // A missing value, or one that is not a User, closes the activity before any lateinit
        // field is set.
        val user = DataTransport.instance["user"] as? User
        if (user == null) {
            activity.closeActivity()
            return
        }
        this.user = user
        callFlow = CallFlow(activity, FromTrace("vinfo", this))

        binding.backButton.setOnClickListener { activity.closeActivity() }
        bindUser(user)

        userPresenter.bindRelationText(binding.relation, user)
        binding.relation.setOnClickListener {
            // After the follow change the relation text is rebound from the user the callback
            // returns.
            userPresenter.changeFollow(user) { u, _, _ -> userPresenter.bindRelationText(binding.relation, u) }
        }
        binding.more.setOnClickListener {
            UserMore(userPresenter).showMore(it, user, "vinfo", null)
        }
        binding.im.setOnClickListener { Intents.startChat(activity, user.id) }

        val context = activity
        // The !! calls require both drawables to exist; the subtitle stays empty until a price
        // arrives.
        val video = CallEntryState(
            ContextCompat.getDrawable(context, R.drawable.bg_v_call_video)!!,
            ContextCompat.getDrawable(context, R.mipmap.ic_v_call_video)!!,
            getString(R.string.v_call_video), ""
        )
        val audio = CallEntryState(
            ContextCompat.getDrawable(context, R.drawable.bg_v_call_audio)!!,
            ContextCompat.getDrawable(context, R.mipmap.ic_v_call_audio)!!,
            getString(R.string.v_call_audio), ""
        )
        binding.setViewInfo(video)
        binding.setExtraViewInfo(audio)
        // The calls work before any price is loaded.
        binding.topPanel.root.setOnClickListener { callFlow.callVideo(user) }
        binding.bottomPanel.root.setOnClickListener { callFlow.callAudio(user) }

        loadProp(video, audio)
    }

    private fun bindUser(user: User) {
        AppDep.appc.imageLoader().load(user.avatarUrl).circleCrop().into(binding.avatar)
        binding.name.text = user.name
        binding.badges.bind(user)
        val tags = user.tags.orEmpty()
        // Hidden when the user has no tags at all, null or empty.
        binding.tags.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        binding.tags.adapter = TagCloudLayout.TextAdapter(tags.map { it.name })
        // online is 0 when the server says the user is away; -1 (not sent) counts as online.
        binding.tipNoOnline.visibility = if (user.online == 0) View.VISIBLE else View.GONE
    }

    private fun loadProp(video: CallEntryState, audio: CallEntryState) {
        // The stream may emit more than once; results are handled on the main thread.
        callFlow.loadV1Prop(user.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = { prop ->
                val first = this.prop == null
                this.prop = prop
                binding.title.text = prop.title
                video.subTitle = priceText(callFlow.videoOpen, prop.videoPrice)
                audio.subTitle = priceText(callFlow.audioOpen, prop.audioPrice)
                binding.setViewInfo(video)
                binding.setExtraViewInfo(audio)
                if (first) {
                    // Reached on the first emission only: first is computed before this.prop is
                    // set, so the pager is built once and the auto call is made once.
                    showPages(prop)
                    autoConnect()
                }
            }, onError = {
                callFlow.stopLoading(true, it)
            })
    }

    /**
     * With the entry open and a price of 30 this gives "30" followed by the unit text; a closed
     * entry shows the closed text.
     */
    private fun priceText(open: Boolean, price: Int): CharSequence =
        if (open) "$price${getString(R.string.vs_price_unit)}" else getString(R.string.v_call_closed)

    /** Page 0 is the cover, page 1 the moments; the slide notice shows while the cover is shown. */
    private fun showPages(prop: VideoProp) {
        // One playback component injects both pages.
        val component = PlaybackComponentImpl.builder()
            .setComponent(AppDep.appComponent())
            .setModule(PlayerFactory2())
            .build()
        val cover = VideoInfoFragment().also {
            it.prop = prop
            component.injectLivesPlay(it)
        }
        val moments = VInfoMomentsFragment().also {
            it.prop = prop
            component.injectLivesPanel(it)
        }
        // childFragmentManager, because the pages are nested in this fragment.
        binding.mediaPager.adapter = PagesAdapter(childFragmentManager, listOf(cover, moments))
        // Shown at first because the pager opens on page 0.
        binding.slideNotice.visibility = View.VISIBLE
        binding.mediaPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.slideNotice.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
    }

    private fun autoConnect() {
        // Only a VBuckyActivity that asks to connect at once gets a call; a call type other than 1
        // or 0 starts nothing.
        val host = activity as? VBuckyActivity ?: return
        if (!host.autoConnect) return
        when (host.defaultCallType) {
            1 -> callFlow.callVideo(user)
            0 -> callFlow.callAudio(user)
        }
    }

    /**
     * Holds ready-made fragments, so getItem returns the same instances each time and the page
     * list never changes.
     */
    private class PagesAdapter(fm: FragmentManager, private val pages: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        override fun getCount(): Int = pages.size
        override fun getItem(position: Int): Fragment = pages[position]
    }
}
