/*
 * Assigns a LiveRoom to a LiveRoomPresenter3; LivesModelFactory calls it after construction.
 */
package bric.blueberry.live.ui.lives;

import bric.blueberry.live.model.LiveRoom;

public final class LivesModelInjector {
  public static void injectModel(LiveRoomPresenter3 instance, LiveRoom model) {
    instance.liveRoom = model;
  }
}
