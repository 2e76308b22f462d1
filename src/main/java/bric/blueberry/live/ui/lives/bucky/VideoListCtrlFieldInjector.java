package bric.blueberry.live.ui.lives.bucky;

import bric.blueberry.live.video.VideoEngine;
import com.google.android.exoplayer2.x;
import dagger.MembersInjector;

/**
 * Sets the two fields that VideoListCtrlFactory leaves alone; each setter works on its own.
 */
public final class VideoListCtrlFieldInjector implements MembersInjector<VideoListCtrl> {
  public static void injectPlayer(VideoListCtrl instance, x player) {
    instance.player = player;
  }

  public static void injectExoEngine(VideoListCtrl instance, VideoEngine exoEngine) {
    instance.exoEngine = exoEngine;
  }
}
