/*
 * Sets the video engine and ExoPlayer fields of an ExhibitVideoDetailFragment; each method writes
 * one field directly, so they can run in either order.
 */
package bric.blueberry.live.ui.exhibition;

import bric.blueberry.live.video.VideoEngine;

public final class ExhibitionMembersInjector {
  public static void injectVideoState(ExhibitVideoDetailFragment instance, VideoEngine videoState) {
    instance.exoEngine = videoState;
  }

  public static void injectPlayer(ExhibitVideoDetailFragment instance, com.google.android.exoplayer2.ExoPlayer player) {
    instance.player = player;
  }
}
