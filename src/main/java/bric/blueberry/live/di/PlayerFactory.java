/*
 * Creates the ExoPlayer Cache through AppModule.provideExoCache, reading the Context from the
 * supplied provider on each get() call. Nothing is cached here, so reuse depends on how the caller
 * wraps the factory.
 */
package bric.blueberry.live.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayerFactory implements Factory<com.google.android.exoplayer2.upstream.cache.Cache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PlayerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PlayerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PlayerFactory(module, contextProvider);
  }

  public static com.google.android.exoplayer2.upstream.cache.Cache providePlayer(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideExoCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.android.exoplayer2.upstream.cache.Cache get() {
    // The Context provider is resolved first; a null cache from the module throws
    // NullPointerException.
    return providePlayer(module, contextProvider.get());
  }
}
