/*
 * Builds an ExoPlayer from a DefaultTrackSelector using adaptive track selection with default
 * parameters, plus renderers from DefaultRenderersFactory. createPlayer always asks for the live
 * setup, so extension renderers are preferred over the core ones.
 */
package bric.blueberry.live.di

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

internal class PlayerFactory2 {

  fun createPlayer(context: Context): ExoPlayer {

    // The adaptive factory lets the selector switch between variants of a stream as bandwidth
    // changes.
    val adaptive = AdaptiveTrackSelection.Factory()
    val trackSelector = DefaultTrackSelector(adaptive)
    trackSelector.parameters = DefaultTrackSelector.ParametersBuilder().build()

    // isLive is always true here, so createPlayer never takes the else branch below.
    val renderersFactory = createRenderers(context, isLive = true)
    return SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).build()
  }

  private fun createRenderers(context: Context, isLive: Boolean): RenderersFactory {
    val mode = if (isLive)
      // PREFER picks extension renderers over core ones when both can play a format; ON keeps core
      // renderers first and uses extensions as a fallback.
      DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
    else
      DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
    return DefaultRenderersFactory(context).apply {
      setExtensionRendererMode(mode)
    }
  }
}
