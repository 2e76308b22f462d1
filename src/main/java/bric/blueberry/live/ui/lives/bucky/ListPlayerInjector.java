package bric.blueberry.live.ui.lives.bucky;

import bric.blueberry.live.video.VideoEngine;
import com.google.android.exoplayer2.x;
import dagger.MembersInjector;

public final class ListPlayerInjector implements MembersInjector<VideoInfoFragment> {
  /**
   * Player and engine are set independently, in any order, without null checks.
   */
  public static void injectPlayer(VideoInfoFragment instance, x player) {
    instance.player = player;
  }

  public static void injectExoEngine(VideoInfoFragment instance, VideoEngine exoEngine) {
    instance.exoEngine = exoEngine;
  }
}
