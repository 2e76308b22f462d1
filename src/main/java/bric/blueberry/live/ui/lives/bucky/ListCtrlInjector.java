/*
 * Sets the video list controller on a moments fragment, and injectMembers only forwards to that
 * one setter, so both entry points behave the same.
 */
package bric.blueberry.live.ui.lives.bucky;


public final class ListCtrlInjector {
  public static void injectPlayingState(VInfoMomentsFragment instance, VideoListCtrl playingState) {
    instance.playingState = playingState;
  }

  public static void injectMembers(VInfoMomentsFragment instance, VideoListCtrl playingState) {
    injectPlayingState(instance, playingState);
  }
}
