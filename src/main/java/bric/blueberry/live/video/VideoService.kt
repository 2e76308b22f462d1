/*
 * Holds the engine and the player as lateinit fields; reading either before it is set throws
 * UninitializedPropertyAccessException.
 */
package bric.blueberry.live.video

import com.google.android.exoplayer2.ExoPlayer

/**
 * A video player with its media source: the player and the engine it reads through, both set by
 * the dependency component (PlayerInjector).
 */
class VideoService {

    lateinit var videoEngine: VideoEngine

    lateinit var player: ExoPlayer
}
