/*
 * Supplies LiveRoom values from RoomModule.createLiveModel() through the Factory interface.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.model.LiveRoom;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory2 implements Factory<LiveRoom> {
  private final RoomModule component;

  public ModelFactory2(RoomModule component) {
    this.component = component;
  }

  @Override
  public LiveRoom get() {
    return provideModel(component);
  }

  public static ModelFactory2 create(RoomModule component) {
    return new ModelFactory2(component);
  }

  public static LiveRoom provideModel(RoomModule instance) {
    // Whether a call yields a fresh LiveRoom depends on createLiveModel(). This layer only
    // forwards the result and rejects null with NullPointerException.
    return Preconditions.checkNotNull(instance.createLiveModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
