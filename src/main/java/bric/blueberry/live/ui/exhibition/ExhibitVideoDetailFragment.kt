/*
 * Shows the detail screen for one exhibit handed over through DataTransport. It fetches the full
 * detail from the API, binds it into the gallery view, and either loops the first attachment as
 * video or shows that attachment's gaussFileUrl image. The player and VideoEngine are injected in
 * onCreate, so every later step that touches playback depends on that call. The lifecycle
 * callbacks pause, resume and finally release the player. Taps on the gallery view arrive in
 * onClick, which opens the user's info, toggles following, offers purchase through
 * BuyConfirmDialog or shows the more menu; a completed purchase reloads the exhibit.
 */
package bric.blueberry.live.ui.exhibition

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.R
import bric.blueberry.app.binding.ExhibitDetailVideoBinding as LayoutExhibitDetailVideoBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.AtlasIdRequest
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.di.PlaybackComponentImpl
import bric.blueberry.live.di.PlayerFactory2
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.tipError
import bric.blueberry.live.ui.user.UserMore
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.video.VideoEngine
import bric.blueberry.live.widgets.MessagePopup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.ExecutionException

class ExhibitVideoDetailFragment : MajorDatabindingFragment(), View.OnClickListener {
    /**
     * One presenter serves the relation text, follow changes and the lazily built UserMore.
     */
    private val presenter: UserPresenter = UserPresenter(this)
    /**
     * Assigned in onCreateRootBinding; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutExhibitDetailVideoBinding
    val instance: ExhibitVideoDetailFragment by lazy { this }

    /**
     * Taken from DataTransport under "index" and stays 0 when that entry is missing or not an Int.
     */
    private var fromIndex = 0

    /**
     * Injected in onCreate and released in onDestroy; the same instance serves every playVideo
     * call.
     */
    @Inject
    lateinit var player: ExoPlayer
    @Inject
    lateinit var exoEngine: VideoEngine

    private val userMore: UserMore by lazy { UserMore(presenter) }

    /**
     * Lazy so that the context is read only on first show; each purchase shows it on start and
     * dismisses it on both error and completion.
     */
    private val waiting: MessagePopup by lazy {
        MessagePopup(context, getString(R.string.tip_waiting))
    }

    /**
     * Purchases the gallery model's atlasId, falling back to 0 when there is no model; runs as the
     * BuyConfirmDialog confirm callback.
     */
    private fun buy() {
        AppDep.appc.getApi().purchaseExhibit(AtlasIdRequest(
            binding.galleryView.model?.atlasId ?: 0L
        ))
            .compose(bindUntilDestroy<Any>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(
                onStart = { waiting.show() },
                onError = { e ->
                    waiting.dismiss()
                    if (e is ErrorCodeException) { //余额不足？
                        // Code 3004 opens the wallets screen; every error still ends with the
                        // pay_error tip below.
                        if (e.code == 3004) {
                            context?.let { WalletsActivity.openWallets(it) }
                        }
                    } else if (e is Exception) {
                        // An ExecutionException is unwrapped to its cause before conversion, so a
                        // wrapped 3004 also reaches the wallets screen; a null result leaves only
                        // the tip.
                        val ex = ApiErrors.toApiException(
                            when (e) {
                                is ExecutionException -> e.cause ?: e
                                else -> e
                            }
                        )
                        if (ex != null && ex.code == 3004) { //余额不足？
                            context?.let { WalletsActivity.openWallets(it) }
                        }
                    }
                    tipError(e, getString(R.string.pay_error))
                },
                onComplete = {
                    waiting.dismiss()
                    loadExhibit(binding.galleryView.model ?: throw NullPointerException())
                }
            )
    }

    /**
     * Fetches the detail by atlasId and hands each emitted Exhibit to bindExhibit on the main
     * thread; the subscription ends with the fragment.
     */
    private fun loadExhibit(exhibit: Exhibit) {
        AppDep.appc.getApi().getExhibitDetail((exhibit.atlasId))
            .compose(bindUntilDestroy<Exhibit>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = { v -> bindExhibit(v) })
    }

    /**
     * Each call prepares a fresh progressive source on the shared player, for example again after
     * a purchase reloads the exhibit; REPEAT_MODE_ONE loops it.
     */
    private fun playVideo(uri: Uri) {
        val dataSourceFactory = exoEngine.createDataSourceFactory()
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
        player.playWhenReady = true
        player.prepare(mediaSource)
        player.repeatMode = Player.REPEAT_MODE_ONE
        binding.playerView.player = player
    }

    private fun bindExhibit(b: Exhibit?) {
        // Both bindings receive the model even when it is null, while everything below is skipped
        // for null.
        binding.setModel(b)
        binding.galleryView.model = b
        if (b != null) {
            // The price is rewritten in place before display, and only when it is non-null.
            b.curPrice = b.curPrice?.let { PaymentChannels.stripDotZeroSuffix(it) }
            // The user arrives asynchronously and is stored on the exhibit; until then the cover,
            // description and avatar clicks return early.
            UserRepo.getUser(b.uid)
                .compose(bindUntilDestroy<User>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable(onNext = { u ->
                    b.user = u
                    val request = AppDep.appc.getImageLoader().load(u.avatarUrl)
                    request.dontAnimate()
                    request.into(binding.galleryView.cover)
                    binding.galleryView.timeText.text = u.name
                    binding.galleryView.nameText.text = getString(R.string.user_id2, u.id.toString())
                    presenter.bindRelationText(binding.galleryView.avatar, b.user ?: throw NullPointerException())
                })

            // Only the first attachment is used: a non-empty fileUrl plays as video, anything else
            // shows an image instead.
            val url = b.attaches?.firstOrNull()?.fileUrl
            if (url != null && url.isNotEmpty()) {
                binding.playerView.visibility = View.VISIBLE
                binding.coverImage.visibility = View.GONE
                val uri = Uri.parse(url)
                playVideo(uri)
            } else {
                // gaussFileUrl may be null and is passed to the loader unchanged.
                AppDep.appc.getImageLoader().load(
                    b.attaches?.firstOrNull()?.gaussFileUrl
                )
                    .into(binding.coverImage)
                binding.playerView.visibility = View.GONE
                binding.coverImage.visibility = View.VISIBLE
            }

            binding.galleryView.descText.text = b.title
            binding.galleryView.countText.text = b.praiseCount.toString()
            binding.galleryView.tipText.text = b.viewCount.toString()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Without an Exhibit under "exhibit", the activity finishes and nothing below runs.
        val exhibit = DataTransport.getInstance().get("exhibit")?.takeIf { it is Exhibit } as? Exhibit
            ?: run {
                activity?.finish()
                return
            }

        binding.galleryView.closeButton.setOnClickListener {
            activity?.finish()
        }

        (DataTransport.getInstance().get("index") as? Int)?.let { fromIndex = it }

        // The handed-over exhibit is bound at once so clicks work before the detail request
        // returns and replaces it.
        binding.galleryView.model = exhibit
        binding.galleryView.setClickListener(this)

        // Selected state marks exhibits owned by the signed-in user.
        binding.galleryView.setSelected(UserSession.isSelf(exhibit.uid))

        loadExhibit(exhibit)

        // Tapping flips playback; the pause image shows when playback was on before the tap, e.g.
        // playing true becomes false with pauseImage visible.
        binding.playerView.setOnClickListener {
            val play = player.playWhenReady
            player.playWhenReady = !play

            binding.pauseImage.visibility = if (play) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        // With no model bound, every click is ignored.
        val exhibit = binding.galleryView.model ?: return
        when {
            v === binding.galleryView.cover -> {
                Intents.showUserInfo(
                    context = context ?: throw NullPointerException(),
                    uid = (exhibit.user ?: return).uid
                )
            }
            v === binding.galleryView.descText -> {
                Intents.showUserInfo(
                    context = context ?: throw NullPointerException(),
                    uid = (exhibit.user ?: return).uid
                )
            }
            v === binding.galleryView.actionButton -> {
                // The "confirm" tag check stops a second dialog from opening on repeated taps.
                val fm: FragmentManager = fragmentManager ?: return
                if (fm.findFragmentByTag("confirm") != null) {
                    return
                }
                val dialog = BuyConfirmDialog()
                dialog.setExhibit(exhibit)
                // buy runs only when the dialog confirms.
                dialog.setOnConfirm(::buy)
                dialog.show(fm, "confirm")
            }
            v === binding.galleryView.avatar -> {
                if (exhibit.user == null) return
                // The callback rebinds the avatar's relation text with the updated user.
                presenter.changeFollow(exhibit.user) { u: User, _: Boolean, _: Boolean ->
                    presenter.bindRelationText(binding.galleryView.avatar, u)
                }
            }
            v === binding.galleryView.cover -> {
                if (exhibit.user == null) return
                Intents.showUserInfo(
                    context = requireContext(),
                    uid = (exhibit.user ?: throw NullPointerException()).uid
                )
            }
            v === binding.galleryView.moreButton -> {
                // The user may still be null here; the atlasId is passed as a string.
                userMore.showMore(v, exhibit.user, "动态", exhibit.atlasId.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Building the component and injecting here fills player and exoEngine before
        // onActivityCreated or onResume reach them.
        val builder = PlaybackComponentImpl.builder()
        builder.setComponent(AppDep.appc)
        builder.setModule(PlayerFactory2())
        builder.build().injectExhibition(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be prepared again, so this must stay the last use.
        player.stop()
        player.release()
    }

    override fun onPause() {
        super.onPause()

        // Playback stops while the fragment is not visible.
        binding.playerView.onPause()
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()

        binding.playerView.onResume()
        // Playback restarts on every resume, including after a pause made by tapping the player
        // view.
        player.playWhenReady = true
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        // Inflated without attaching to the container, and stored in the field before it is
        // returned.
        binding = LayoutExhibitDetailVideoBinding.inflate(inflater, container, false)

        return binding
    }
}
