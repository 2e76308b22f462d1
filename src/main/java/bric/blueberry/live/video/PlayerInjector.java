package bric.blueberry.live.video;

import com.google.android.exoplayer2.x;
import dagger.MembersInjector;

public final class PlayerInjector implements MembersInjector<VideoService> {
  /**
   * Engine and player are injected separately, and neither setter checks its argument.
   */
  public static void injectVideoEngine(VideoService instance, VideoEngine videoEngine) {
    instance.videoEngine = videoEngine;
  }

  public static void injectPlayer(VideoService instance, x player) {
    instance.player = player;
  }
}
