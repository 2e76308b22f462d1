/*
 * A Dagger factory that builds a LiveRoom from a LivesBinder for a RoomRole. Nothing is cached
 * here, so each get resolves the role again and calls toRoom again.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.live.RoomRole;
import bric.blueberry.live.model.LiveRoom;

public final class ModelFactory implements dagger.internal.Factory<LiveRoom> {
  private final LivesBinder module;

  private final javax.inject.Provider<RoomRole> provider;

  public ModelFactory(LivesBinder module, javax.inject.Provider<RoomRole> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModelFactory create(LivesBinder module, javax.inject.Provider<RoomRole> provider) {
    return new ModelFactory(module, provider);
  }

  public static LiveRoom provideModel(LivesBinder instance, RoomRole role) {
    LiveRoom room = instance.toRoom(role);
    // If toRoom returns null, this throws a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(room, "Cannot return null from a non-@Nullable @Provides method");
    return room;
  }

  @Override
  public LiveRoom get() {
    return provideModel(module, provider.get());
  }
}
