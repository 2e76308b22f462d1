/*
 * Builds a VideoEngine on each get by calling its no-argument constructor. It then sets the
 * Android Context and an ExoPlayer cache through VideoInjector.
 */
package bric.blueberry.live.video;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoFactory implements Factory<VideoEngine> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies an ExoPlayer upstream Cache, which VideoInjector stores in the engine's exoFactory
   * field.
   */
  private final Provider<com.google.android.exoplayer2.upstream.cache.Cache> exoProvider;

  public VideoFactory(Provider<Context> contextProvider,
      Provider<com.google.android.exoplayer2.upstream.cache.Cache> exoProvider) {
    this.contextProvider = contextProvider;
    this.exoProvider = exoProvider;
  }

  public static VideoFactory create(Provider<Context> contextProvider,
      Provider<com.google.android.exoplayer2.upstream.cache.Cache> exoProvider) {
    return new VideoFactory(contextProvider, exoProvider);
  }

  @Override
  public VideoEngine get() {
    VideoEngine instance = new VideoEngine();
    // The engine has both its context and its cache only after these two setters run, so its
    // constructor runs with neither field set by this factory.
    VideoInjector.injectContext(instance, contextProvider.get());
    VideoInjector.injectExoFactory(instance, exoProvider.get());
    return instance;
  }
}
