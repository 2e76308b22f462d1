/*
 * Attaches a live room presenter to a ChatVFragment.
 */
package bric.blueberry.live.ui.lives.injection.ctrl;

import bric.blueberry.live.ui.lives.LiveRoomActions;
import bric.blueberry.live.ui.lives.LiveRoomContract;

public final class CtrlModelInjector {
  /**
   * The LiveRoomActions argument is cast to LiveRoomContract.Presenter, so it must implement that
   * type or ClassCastException is thrown.
   */
  public static void injectPresenter(ChatVFragment instance, LiveRoomActions presenter) {
    instance.presenter = (LiveRoomContract.Presenter) presenter;
  }

  public static void injectMembers(ChatVFragment instance, LiveRoomActions presenter) {
    injectPresenter(instance, presenter);
  }
}
