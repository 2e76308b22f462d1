/*
 * Sets a VideoEngine's Context and its ExoPlayer Cache, with the cache going into the field named
 * exoFactory. VideoFactory calls both setters right after construction.
 */
package bric.blueberry.live.video;

import android.content.Context;

public final class VideoInjector {
  public static void injectContext(VideoEngine instance, Context context) {
    instance.context = context;
  }

  public static void injectExoFactory(VideoEngine instance,
      com.google.android.exoplayer2.upstream.cache.Cache exoFactory) {
    instance.exoFactory = exoFactory;
  }
}
