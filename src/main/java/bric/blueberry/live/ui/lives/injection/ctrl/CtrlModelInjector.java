package bric.blueberry.live.ui.lives.injection.ctrl;

import bric.blueberry.live.ui.lives.LiveRoomActions;
import dagger.MembersInjector;

public final class CtrlModelInjector implements MembersInjector<ChatVFragment> {
  /**
   * Sets presenter directly, so the field cannot be private.
   */
  public static void injectPresenter(ChatVFragment instance, LiveRoomActions presenter) {
    instance.presenter = presenter;
  }
}
