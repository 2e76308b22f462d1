package bric.blueberry.live.ui.lives.experience;

import bric.blueberry.live.ui.lives.LiveRoomActions;
import dagger.MembersInjector;

public final class CtrlPlayerInjector implements MembersInjector<AudioRoomController> {
  /**
   * Overwrites presenter with the given value; no null check is made.
   */
  public static void injectPresenter(AudioRoomController instance, LiveRoomActions presenter) {
    instance.presenter = presenter;
  }
}
