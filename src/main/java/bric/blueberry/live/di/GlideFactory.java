/*
 * Supplies the GlideRequests object held by an AppModule, either through get() on a factory bound
 * to one module or through the static provideGlide for callers that hold the module directly.
 */
package bric.blueberry.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlideFactory implements Factory<xyz.welnolix.android.image.glide.GlideRequests> {
  private final AppModule module;

  public GlideFactory(AppModule module) {
    this.module = module;
  }

  public static GlideFactory create(AppModule module) {
    return new GlideFactory(module);
  }

  public static xyz.welnolix.android.image.glide.GlideRequests provideGlide(AppModule
      instance) {
    // Throws NullPointerException with this message if the module returns null, so callers of this
    // method never receive null.
    return Preconditions.checkNotNull(instance.provideGlide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public xyz.welnolix.android.image.glide.GlideRequests get() {
    return provideGlide(module);
  }
}
