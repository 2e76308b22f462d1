/*
 * Sets the VideoEngine and ExoPlayer fields of a VideoService.
 */
package bric.blueberry.live.video;

import com.google.android.exoplayer2.ExoPlayer;

public final class PlayerInjector {
  public static void injectVideoEngine(VideoService instance, VideoEngine videoEngine) {
    instance.videoEngine = videoEngine;
  }

  public static void injectPlayer(VideoService instance, ExoPlayer player) {
    instance.player = player;
  }

  /**
   * Each overload sets a single field chosen by the static type of the argument, so a service
   * needs both calls to receive both the engine and the player.
   */
  public static void injectMembers(VideoService instance, VideoEngine videoEngine) {
    injectVideoEngine(instance, videoEngine);
  }

  public static void injectMembers(VideoService instance, ExoPlayer player) {
    injectPlayer(instance, player);
  }
}
