/*
 * Supplies a new GsonConverterProvider built around the injected Gson on every get call; the Gson
 * is looked up only when get runs, not when the factory is made.
 */
package bric.blueberry.live.api;

public final class ConverterProviderFactory implements dagger.internal.Factory<GsonConverterProvider> {
  private final javax.inject.Provider<com.google.gson.Gson> provider;

  public ConverterProviderFactory(javax.inject.Provider<com.google.gson.Gson> provider) {
    this.provider = provider;
  }

  public static ConverterProviderFactory create(javax.inject.Provider<com.google.gson.Gson> provider) {
    return new ConverterProviderFactory(provider);
  }

  @Override
  public GsonConverterProvider get() {
    return new GsonConverterProvider(provider.get());
  }
}
