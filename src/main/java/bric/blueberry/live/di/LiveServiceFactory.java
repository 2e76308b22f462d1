/*
 * Factory that returns AppModule's StatusProvider on every get() by delegating to the static
 * provideLiveService, which callers without a Factory instance can also call directly.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.service.StatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveServiceFactory implements Factory<StatusProvider> {
  private final AppModule module;

  public LiveServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StatusProvider get() {
    return provideLiveService(module);
  }

  public static LiveServiceFactory create(AppModule module) {
    return new LiveServiceFactory(module);
  }

  public static StatusProvider provideLiveService(AppModule instance) {
    // Rejects a null StatusProvider from provideStatus() with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideStatus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
