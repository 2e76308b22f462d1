package bric.blueberry.live.ui.lives.bucky;

import dagger.MembersInjector;

public final class ListCtrlInjector implements MembersInjector<VInfoMomentsFragment> {
  /**
   * The VideoListCtrl is stored under the field name playingState.
   */
  public static void injectPlayingState(VInfoMomentsFragment instance, VideoListCtrl playingState) {
    instance.playingState = playingState;
  }
}
