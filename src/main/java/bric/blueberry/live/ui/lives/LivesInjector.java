package bric.blueberry.live.ui.lives;

import bric.blueberry.live.live.RoomRole;

public final class LivesInjector implements e.b_2<LiveRoomFragment> {
  /**
   * Sets initedRoomState and presenter directly, with no check that either is non-null.
   */
  public static void injectLive(LiveRoomFragment instance, RoomRole initedRoomState) {
    instance.initedRoomState = initedRoomState;
  }

  public static void injectPresenter(LiveRoomFragment instance, LiveRoomPresenter presenter) {
    instance.presenter = presenter;
  }
}
