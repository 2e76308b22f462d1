/*
 * Fills the player and video engine fields of a VideoListCtrl, such as one built by
 * VideoListCtrlFactory.
 */
package bric.blueberry.live.ui.lives.bucky;

import bric.blueberry.live.video.VideoEngine;
import com.google.android.exoplayer2.ExoPlayer;

public final class VideoListCtrlFieldInjector {
  public static void injectPlayer(VideoListCtrl instance, ExoPlayer player) {
    instance.player = player;
  }

  public static void injectExoEngine(VideoListCtrl instance, VideoEngine exoEngine) {
    instance.exoEngine = exoEngine;
  }

  /**
   * The argument's static type picks the overload, and each overload sets one field. Wiring the
   * controller fully therefore takes both calls.
   */
  public static void injectMembers(VideoListCtrl instance, ExoPlayer player) {
    injectPlayer(instance, player);
  }

  public static void injectMembers(VideoListCtrl instance, VideoEngine exoEngine) {
    injectExoEngine(instance, exoEngine);
  }
}
