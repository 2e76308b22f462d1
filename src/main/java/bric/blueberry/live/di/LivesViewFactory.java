/*
 * A Dagger factory that supplies the LiveRoomView held by a LivesBinder, calling getView again on
 * every get.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.lives.LiveRoomView;

public final class LivesViewFactory implements dagger.internal.Factory<LiveRoomView> {
  private final LivesBinder module;

  public LivesViewFactory(LivesBinder module) {
    this.module = module;
  }

  public static LivesViewFactory create(LivesBinder module) {
    return new LivesViewFactory(module);
  }

  public static LiveRoomView provideLives(LivesBinder instance) {
    LiveRoomView view = instance.getView();
    // A null view raises a NullPointerException with this message instead of being injected.
    dagger.internal.Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public LiveRoomView get() {
    return provideLives(module);
  }
}
