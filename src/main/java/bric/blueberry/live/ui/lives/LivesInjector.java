/*
 * Sets the room role and the presenter of a LiveRoomFragment.
 */
package bric.blueberry.live.ui.lives;

import bric.blueberry.live.live.RoomRole;

public final class LivesInjector {
  public static void injectLive(LiveRoomFragment instance, RoomRole initedRoomState) {
    instance.initedRoomState = initedRoomState;
  }

  public static void injectPresenter(LiveRoomFragment instance, LiveRoomActions presenter) {
    // The cast throws ClassCastException when the given actions object is not a
    // LiveRoomContract.Presenter.
    instance.presenter = (LiveRoomContract.Presenter) presenter;
  }

  /**
   * Delegates to injectPresenter, so both names set the same field.
   */
  public static void injectModel(LiveRoomFragment instance, LiveRoomActions presenter) {
    injectPresenter(instance, presenter);
  }
}
