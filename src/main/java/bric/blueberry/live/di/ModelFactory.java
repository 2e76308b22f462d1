package bric.blueberry.live.di;

import bric.blueberry.live.live.RoomRole;
import bric.blueberry.live.model.LiveRoom;

public final class ModelFactory implements e.c.b_2<LiveRoom> {
  private final LivesBinder module;

  private final g.a.a_2<RoomRole> provider;

  public ModelFactory(LivesBinder module, g.a.a_2<RoomRole> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModelFactory create(LivesBinder module, g.a.a_2<RoomRole> provider) {
    return new ModelFactory(module, provider);
  }

  public static LiveRoom provideModel(LivesBinder instance, RoomRole role) {
    LiveRoom room = instance.toRoom(role);
    e.c.d_2.a(room, "Cannot return null from a non-@Nullable @Provides method");
    return room;
  }

  @Override
  public LiveRoom get() {
    // The role is fetched from provider on every get(), so each call builds the room for the role
    // returned then; a null room goes to the null check.
    return provideModel(module, provider.get());
  }
}
