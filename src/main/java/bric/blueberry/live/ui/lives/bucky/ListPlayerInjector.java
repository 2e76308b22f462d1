/*
 * Writes a player and a video engine into the fields of a video info fragment.
 */
package bric.blueberry.live.ui.lives.bucky;

import bric.blueberry.live.video.VideoEngine;
import com.google.android.exoplayer2.ExoPlayer;

public final class ListPlayerInjector {
  public static void injectPlayer(VideoInfoFragment instance, ExoPlayer player) {
    instance.player = player;
  }

  public static void injectExoEngine(VideoInfoFragment instance, VideoEngine exoEngine) {
    instance.exoEngine = exoEngine;
  }

  /**
   * Each injectMembers overload sets only its own field, and the overload is picked by the static
   * type of the second argument. A caller that needs both the player and the engine must call both
   * overloads.
   */
  public static void injectMembers(VideoInfoFragment instance, ExoPlayer player) {
    injectPlayer(instance, player);
  }

  public static void injectMembers(VideoInfoFragment instance, VideoEngine exoEngine) {
    injectExoEngine(instance, exoEngine);
  }
}
