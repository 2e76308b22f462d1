package bric.blueberry.live.ui.exhibition;

import bric.blueberry.live.video.VideoEngine;

public final class ExhibitionMembersInjector implements e.b_2<ExhibitVideoFragment> {
  /**
   * videoState is stored in exoEngine. Both setters store what they are given, null included.
   */
  public static void injectVideoState(ExhibitVideoFragment instance, VideoEngine videoState) {
    instance.exoEngine = videoState;
  }

  public static void injectPlayer(ExhibitVideoFragment instance, com.google.android.exoplayer2.x player) {
    instance.player = player;
  }
}
