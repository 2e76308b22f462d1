/*
 * Exposes the App object held by an AppModule, either through get() on a factory bound to one
 * module or through the static provideLive; a null App is rejected with NullPointerException.
 */
package bric.blueberry.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveFactory implements Factory<bric.blueberry.live.App> {
  private final AppModule module;

  public LiveFactory(AppModule module) {
    this.module = module;
  }

  public static LiveFactory create(AppModule module) {
    return new LiveFactory(module);
  }

  public static bric.blueberry.live.App provideLive(AppModule
      instance) {
    return Preconditions.checkNotNull(instance.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public bric.blueberry.live.App get() {
    return provideLive(module);
  }
}
