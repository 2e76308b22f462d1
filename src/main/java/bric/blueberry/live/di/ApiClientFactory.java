package bric.blueberry.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the result of the module's provideGson(), typed as d.d.b.f_2, with no caching here.
 */
public final class ApiClientFactory implements Factory<d.d.b.f_2> {
  private final AppModule module;

  public ApiClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public d.d.b.f_2 get() {
    return provideApiClient(module);
  }

  public static ApiClientFactory create(AppModule module) {
    return new ApiClientFactory(module);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static d.d.b.f_2 provideApiClient(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
