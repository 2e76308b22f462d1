/*
 * Wraps one AppModule so that each get() call asks it for a Gson and fails fast instead of passing
 * on null.
 */
package bric.blueberry.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the result of the module's provideGson(), typed as com.google.gson.Gson, with no caching here.
 */
public final class ApiClientFactory implements Factory<com.google.gson.Gson> {
  private final AppModule module;

  public ApiClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.google.gson.Gson get() {
    return provideApiClient(module);
  }

  public static ApiClientFactory create(AppModule module) {
    return new ApiClientFactory(module);
  }

  public static com.google.gson.Gson provideApiClient(AppModule instance) {
    // Throws NullPointerException with this message if providerGson() returns null, so a missing
    // Gson shows up here rather than where it is first used.
    return Preconditions.checkNotNull(instance.providerGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
