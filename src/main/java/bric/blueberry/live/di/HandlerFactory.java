/*
 * Factory that returns the Handler from AppModule.providerMainHandler() on every get(), with no
 * caching, so any reuse of one Handler depends on the module or on a wrapping provider.
 */
package bric.blueberry.live.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public HandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }

  public static HandlerFactory create(AppModule module) {
    return new HandlerFactory(module);
  }

  public static Handler provideHandler(AppModule instance) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNull(instance.providerMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
