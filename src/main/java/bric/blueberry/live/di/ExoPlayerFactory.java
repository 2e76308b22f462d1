/*
 * Static helper that asks a PlayerFactory2 to build an ExoPlayer for the given Context and rejects
 * a null result.
 */
package bric.blueberry.live.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ExoPlayerFactory {
  public static com.google.android.exoplayer2.ExoPlayer provideExoPlayer(PlayerFactory2 instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createPlayer(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
