package bric.blueberry.live.ui.lives.bucky

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import bric.blueberry.app.binding.InfoMediaBinding as IncVInfoMediaBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.call.VideoProp
import bric.blueberry.live.video.VideoEngine
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import xyz.welnolix.android.base.app.viewmodel.BindingFragment
import xyz.welnolix.android.kt.removeFromParent

/**
 * Shows one media item from prop: a cover video if one is set, otherwise a cover image, otherwise
 * the empty cover view.
 */
internal class VideoInfoFragment : BindingFragment() {

    lateinit var prop: VideoProp

    var titleBottomMargin: Int = 0

    lateinit var exoEngine: VideoEngine

    lateinit var player: ExoPlayer

    private lateinit var binding: IncVInfoMediaBinding

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        updateView()
    }

    /**
     * titleBottomMargin is read only here, so it must be assigned before the view is created;
     * later changes have no effect.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = IncVInfoMediaBinding.inflate(inflater, container, false)
        val title = binding.title
        val layoutParams = title.layoutParams
        if (layoutParams != null) {
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = titleBottomMargin
            title.layoutParams = layoutParams
            title.requestLayout()
        }
        return binding
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        resumePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player may never have been assigned, so it is released only when it was.
        if (::player.isInitialized) {
            player.stop()
            player.release()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only when isImmobile is true does the visibility hint control the player.
        if (isImmobile.not()) return
        if (binding.playerView.isVisible) {
            if (isVisibleToUser) {
                resumePlayer()
            } else {
                pausePlayer()
            }
        }
    }

    private fun pausePlayer() {
        if (binding.playerView.isVisible) {
            if (::player.isInitialized) player.playWhenReady = false
        }
    }

    private fun resumePlayer() {
        if (binding.playerView.isVisible) {
            if (::player.isInitialized) player.playWhenReady = true
        }
    }

    fun updateView() {
        // This is a no-op until prop is assigned; a caller that sets prop after the view exists
        // must call this again.
        if (!::prop.isInitialized) return
        binding.title.text = prop.title
        // An empty figureUrl counts as missing, so "" falls back to the avatar URL.
        val imageUrl: String? = prop.figureUrl?.takeIf { it.isNotEmpty() } ?: prop.self?.avatarUrl
        val videoUrl: String? = prop.videoUrl
        // A video takes precedence over any image.
        if (!videoUrl.isNullOrEmpty()) {
            binding.playerView.isVisible = true
            binding.videoMask.isVisible = true
            val uri = Uri.parse(prop.videoUrl)
            preparePlayer(uri)
            binding.bigCover.isVisible = false
        } else if (!imageUrl.isNullOrEmpty()) {
            binding.playerView.removeFromParent()
            binding.videoMask.removeFromParent()
            binding.bigCover.isVisible = true
            val request = AppDep.appc.getGlide().load(imageUrl)
            request.centerCrop()
            request.into(binding.bigCover)
        } else {
            binding.playerView.removeFromParent()
            binding.videoMask.removeFromParent()
            binding.bigCover.isVisible = true
        }
    }

    /**
     * Both exoEngine and player must be assigned before a video prop is shown.
     */
    private fun preparePlayer(uri: Uri) {
        val factory = exoEngine.createDataSourceFactory()
        val mediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
        player.playWhenReady = true
        player.prepare(mediaSource)
        player.repeatMode = Player.REPEAT_MODE_ONE
        binding.playerView.isVisible = true
        binding.playerView.player = player
    }
}
