/*
 * Adapts RoomModule.getView() to the Factory interface, supplying a LiveRoomView whenever get() is
 * called.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.lives.LiveRoomView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LivesFactory implements Factory<LiveRoomView> {
  private final RoomModule component;

  public LivesFactory(RoomModule component) {
    this.component = component;
  }

  @Override
  public LiveRoomView get() {
    return provideLives(component);
  }

  public static LivesFactory create(RoomModule component) {
    return new LivesFactory(component);
  }

  public static LiveRoomView provideLives(RoomModule instance) {
    // Each call goes back to the module, and a null view throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
