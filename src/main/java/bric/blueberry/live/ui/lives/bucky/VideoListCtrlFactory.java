/*
 * Builds a new VideoListCtrl on every call, with get delegating to the static provide.
 */
package bric.blueberry.live.ui.lives.bucky;

import dagger.internal.Factory;

public final class VideoListCtrlFactory implements Factory<VideoListCtrl> {
  public static VideoListCtrl provide() {
    return new VideoListCtrl();
  }

  @Override
  public VideoListCtrl get() {
    return provide();
  }
}
