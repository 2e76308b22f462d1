/*
 * Attaches a live room presenter to a ChatAudioFragment.
 */
package bric.blueberry.live.ui.lives.experience;

import bric.blueberry.live.ui.lives.LiveRoomActions;
import bric.blueberry.live.ui.lives.LiveRoomContract;
import bric.blueberry.live.ui.lives.vi.room.experience.ChatAudioFragment;

public final class CtrlPlayerInjector {
  /**
   * The parameter is typed LiveRoomActions, but the field needs LiveRoomContract.Presenter. The
   * object passed must also implement Presenter, or the cast throws ClassCastException.
   */
  public static void injectPresenter(ChatAudioFragment instance, LiveRoomActions presenter) {
    instance.presenter = (LiveRoomContract.Presenter) presenter;
  }

  public static void injectMembers(ChatAudioFragment instance, LiveRoomActions presenter) {
    injectPresenter(instance, presenter);
  }
}
